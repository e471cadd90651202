/*
 * Passes a String argument and its ResetPasswordViewModel to ResetPasswordScreenKt. It updates the
 * token when caseIndex is 0 and the password for any other index, then returns Unit.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ResetPasswordViewModel;

public final class ResetPasswordInputHandler implements kotlin.jvm.functions.Function1 {
    public final ResetPasswordViewModel viewModel;
    public final int caseIndex;

    @Override
    public final Object invoke(Object p1) {
        // Only two targets exist, so an index such as 5 behaves exactly like 1.
        switch (this.caseIndex) {
            case 0:
                ResetPasswordScreenKt.updateToken(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
            default:
                ResetPasswordScreenKt.updatePassword(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
        }
    }

    public ResetPasswordInputHandler(ResetPasswordViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }
}
