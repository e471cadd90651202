/*
 * Routes a one-argument string callback to the captured LoginViewModel: classId 0 feeds
 * LoginScreenKt.setEmail, any other value feeds setPassword, and invoke always returns Unit.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.LoginViewModel;

import kotlin.jvm.functions.Function1;

public final class LoginActionLambda implements Function1 {
    public final LoginViewModel $loginViewModel;
    public final int $r8$classId;

    public LoginActionLambda(LoginViewModel loginViewModel, int classId) {
        this.$r8$classId = classId;
        this.$loginViewModel = loginViewModel;
    }

    @Override
    public final Object invoke(Object arg1) {
        int classId = this.$r8$classId;
        switch (classId) {
            // arg1 is cast to String, so a non-string argument throws ClassCastException before
            // the setter runs.
            case 0:
                LoginScreenKt.setEmail(this.$loginViewModel, (String) arg1);
                return kotlin.Unit.INSTANCE;
            default:
                LoginScreenKt.setPassword(this.$loginViewModel, (String) arg1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
