/*
 * Passes a single String argument, together with its ResetPasswordCodeViewModel, to one of four
 * ResetPasswordCodeScreenKt update functions chosen by caseIndex, then returns Unit.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel;

public final class ResetCodeInputHandler implements kotlin.jvm.functions.Function1 {
    public final ResetPasswordCodeViewModel viewModel;
    public final int caseIndex;

    @Override
    public final Object invoke(Object p1) {
        // 0 updates the code, 1 the email, 2 the password, and any other value the
        // confirm-password field. p1 is cast to String, so a null reaches the target unchanged,
        // while a non-String throws.
        switch (this.caseIndex) {
            case 0:
                ResetPasswordCodeScreenKt.updateCode(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
            case 1:
                ResetPasswordCodeScreenKt.updateEmail(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
            case 2:
                ResetPasswordCodeScreenKt.updatePassword(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
            default:
                ResetPasswordCodeScreenKt.updateConfirmPassword(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
        }
    }

    public ResetCodeInputHandler(ResetPasswordCodeViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }
}
