/*
 * Turns a one-argument Kotlin Function1 into a string setter on the captured AccountViewModel:
 * classId 0 routes the argument to setRedeemCode and any other value to onDeletePasswordChanged.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccountInputLambda implements Function1 {
    public final int $r8$classId;
    public final AccountViewModel $viewModel;

    public AccountInputLambda(AccountViewModel viewModel, int classId) {
        this.$r8$classId = classId;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg1) {
        int classId = this.$r8$classId;
        switch (classId) {
            case 0:
                // arg1 is cast to String, so a non-string argument throws ClassCastException while
                // null passes the cast. invoke returns Unit whatever the setter does.
                AccountScreenKt.setRedeemCode(this.$viewModel, (String) arg1);
                return Unit.INSTANCE;
            default:
                AccountScreenKt.onDeletePasswordChanged(this.$viewModel, (String) arg1);
                return Unit.INSTANCE;
        }
    }
}
