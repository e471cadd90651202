/*
 * Forwards a two-argument callback, with the captured view model, Android Context and state, to
 * one of two AccountScreenKt functions and returns their result.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.ui.viewmodels.AccountViewModel;

import c1.m_2;
import c1.t2;
import ka.p_2;

public final class AccountContextLambda implements p_2 {
    public final Context $context;
    public final int $r8$classId;
    public final t2 $state;
    public final AccountViewModel $viewModel;

    public AccountContextLambda(AccountViewModel viewModel, Context context, t2 state, int classId) {
        this.$r8$classId = classId;
        this.$viewModel = viewModel;
        this.$context = context;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int classId = this.$r8$classId;
        m_2 composer = (m_2) arg1;
        // arg2 must be a non-null Integer, since unboxing a null throws NullPointerException.
        int intValue = ((Integer) arg2).intValue();

        // classId 0 selects redeemSection. Every other value, including negatives, reaches
        // deleteDialogConfirmButton, so a wrong id changes the target without any error.
        switch (classId) {
            case 0:
                return AccountScreenKt.redeemSection(this.$viewModel, this.$context, this.$state, composer, intValue);
            default:
                return AccountScreenKt.deleteDialogConfirmButton(this.$viewModel, this.$context, this.$state, composer, intValue);
        }
    }
}
