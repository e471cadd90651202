package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel;

import ka.l_2;

/**
 * $r8$classId 0 forwards the string to onEmailChanged. Any other value forwards it to
 * onCodeChanged on the same captured view model.
 */
public final class VerifyEmailInputLambda implements l_2 {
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
                return VerifyEmailCodeScreenKt.onEmailChanged(this.$viewModel, (String) arg1);
            default:
                return VerifyEmailCodeScreenKt.onCodeChanged(this.$viewModel, (String) arg1);
        }
    }
}
