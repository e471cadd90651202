/*
 * No-argument click callback bound to a VerifyEmailCodeViewModel and an Android Context. classId 0
 * calls VerifyEmailCodeScreenKt.onVerifyClick and any other value calls onResendClick, and invoke
 * returns Unit either way.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel;

import kotlin.jvm.functions.Function0;

public final class VerifyEmailContextLambda implements Function0 {
    public final Context $context;
    public final int $r8$classId;
    public final VerifyEmailCodeViewModel $viewModel;

    /**
     * The Context is held for the callback's lifetime and passed along on each invoke.
     */
    public VerifyEmailContextLambda(VerifyEmailCodeViewModel viewModel, Context context, int classId) {
        this.$r8$classId = classId;
        this.$viewModel = viewModel;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                VerifyEmailCodeScreenKt.onVerifyClick(this.$viewModel, this.$context);
                return kotlin.Unit.INSTANCE;
            default:
                VerifyEmailCodeScreenKt.onResendClick(this.$viewModel, this.$context);
                return kotlin.Unit.INSTANCE;
        }
    }
}
