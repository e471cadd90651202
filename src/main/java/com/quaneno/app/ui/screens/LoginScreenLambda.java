/*
 * Handles two login screen buttons as no-argument functions: kind 0 calls onLoginClick and any
 * other kind onSecondaryLoginClick. Both get the captured view model and context.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.ui.viewmodels.LoginViewModel;

// Login screen callbacks capturing the view model and context.
public final class LoginScreenLambda implements kotlin.jvm.functions.Function0 {

    public final LoginViewModel viewModel;
    public final Context context;
    public final int kind;

    public LoginScreenLambda(LoginViewModel viewModel, Context context, int kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.kind = kind;
    }

    /**
     * The handler's own result is not passed back; Unit is returned so the object meets the
     * Function0 contract.
     */
    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                LoginScreenKt.onLoginClick(viewModel, context);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                LoginScreenKt.onSecondaryLoginClick(viewModel, context);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
