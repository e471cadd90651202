/*
 * Adapts one two-argument callback to three AccountScreenKt functions, each taking the captured
 * view model and state plus the composer and int unpacked from invoke's arguments. The classId
 * fixed at construction picks the target, and invoke returns whatever that function returns.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.AccountViewModel;

import c1.m_2;
import c1.t2;
import ka.p_2;

public final class AccountActionLambda2 implements p_2 {
    public final int $r8$classId;
    public final t2 $state;
    public final AccountViewModel $viewModel;

    public AccountActionLambda2(AccountViewModel viewModel, t2 state, int classId) {
        this.$r8$classId = classId;
        this.$viewModel = viewModel;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int classId = this.$r8$classId;
        m_2 composer = (m_2) arg1;
        int intValue = ((Integer) arg2).intValue();

        // Only 0 and 1 are matched. Any other classId, not just 2, falls through to
        // redeemInputField.
        switch (classId) {
            case 0:
                return AccountScreenKt.deleteDialogCancelButton(this.$viewModel, this.$state, composer, intValue);
            case 1:
                return AccountScreenKt.deleteAccountDialogContent(this.$viewModel, this.$state, composer, intValue);
            default:
                return AccountScreenKt.redeemInputField(this.$viewModel, this.$state, composer, intValue);
        }
    }
}
