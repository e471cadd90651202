/*
 * Binds the captured AccountViewModel to signOutConfirmButton (classId 0) or signOutDismissButton
 * (any other value), forwarding the composer and int unpacked from invoke's two arguments.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.AccountViewModel;

import c1.m_2;
import ka.p_2;

public final class AccountLambda implements p_2 {
    public final int $r8$classId;
    public final AccountViewModel $viewModel;

    public AccountLambda(AccountViewModel viewModel, int classId) {
        this.$r8$classId = classId;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int classId = this.$r8$classId;
        m_2 composer = (m_2) arg1;
        int intValue = ((Integer) arg2).intValue();
        // Read once into a local so that both branches pass the same reference.
        AccountViewModel accountViewModel = this.$viewModel;

        switch (classId) {
            case 0:
                return AccountScreenKt.signOutConfirmButton(accountViewModel, composer, intValue);
            default:
                return AccountScreenKt.signOutDismissButton(accountViewModel, composer, intValue);
        }
    }
}
