/*
 * Three-argument callback, method b, that routes to either accountContent or scrollContent in
 * AccountScreenKt, both fed the captured view model, state, action and Context. Unlike most
 * forwarders here, classId is not a constructor argument. The constructor chosen fixes it, so the
 * parameter order at the call site decides which content is built.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.ui.viewmodels.AccountViewModel;

import c1.e1_2;
import c1.m_2;
import c1.t2;
import ka.a_2;
import ka.q_2;

public final class AccountScreenLambda2 implements q_2 {
    public final Context $context;
    public final a_2 $onAction;
    public final int $r8$classId;
    public final t2 $state;
    public final AccountViewModel $viewModel;

    /**
     * Sets classId 0. The e1_2 state is stored in the t2 field, so e1_2 must be assignable to t2.
     */
    public AccountScreenLambda2(AccountViewModel viewModel, e1_2 state, a_2 onAction, Context context) {
        this.$r8$classId = 0;
        this.$viewModel = viewModel;
        this.$state = state;
        this.$onAction = onAction;
        this.$context = context;
    }

    public AccountScreenLambda2(a_2 onAction, AccountViewModel viewModel, t2 state, Context context) {
        this.$r8$classId = 1;
        this.$onAction = onAction;
        this.$viewModel = viewModel;
        this.$state = state;
        this.$context = context;
    }

    @Override
    public final Object b(Object arg1, Object arg2, Object arg3) {
        switch (this.$r8$classId) {
            case 0:
                return AccountScreenKt.accountContent(this.$viewModel, this.$state, this.$onAction, this.$context, (y.x0_2) arg1, (m_2) arg2, ((Integer) arg3).intValue());
            default:
                return AccountScreenKt.scrollContent(this.$onAction, this.$viewModel, this.$state, this.$context, (y.p_2) arg1, (m_2) arg2, ((Integer) arg3).intValue());
        }
    }
}
