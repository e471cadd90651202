/*
 * Text-change callback that sends its string argument, always with the captured view model, to
 * VerifyEmailCodeScreenKt.onEmailChanged when classId is 0 and to onCodeChanged for any other
 * value. invoke returns Unit.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel;

import kotlin.jvm.functions.Function1;

public final class VerifyEmailInputLambda implements Function1 {
    public final int $r8$classId;
    public final VerifyEmailCodeViewModel $viewModel;

    public VerifyEmailInputLambda(VerifyEmailCodeViewModel viewModel, int classId) {
        this.$r8$classId = classId;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg1) {
        int classId = this.$r8$classId;
        switch (classId) {
            case 0:
                // A non-string arg1 fails the cast with ClassCastException.
                VerifyEmailCodeScreenKt.onEmailChanged(this.$viewModel, (String) arg1);
                return kotlin.Unit.INSTANCE;
            default:
                VerifyEmailCodeScreenKt.onCodeChanged(this.$viewModel, (String) arg1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
