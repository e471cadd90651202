package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.RegisterViewModel;

/**
 * Picks one registration field handler by caseIndex. Cases 0–2 and 5 expect a String and 3–4 a
 * Boolean; 5 and any unlisted index reach onConfirmPasswordChanged.
 */
public final class RegisterInputHandler implements ka.l_2 {
    public final RegisterViewModel viewModel;
    public final int caseIndex;

    @Override
    public final Object invoke(Object p1) {
        switch (this.caseIndex) {
            case 0:
                return RegisterScreenKt.onUsernameChanged(this.viewModel, (String)p1);
            case 1:
                return RegisterScreenKt.onEmailChanged(this.viewModel, (String)p1);
            case 2:
                return RegisterScreenKt.onPasswordChanged(this.viewModel, (String)p1);
            case 3:
                // A null argument throws NullPointerException on unboxing, and a non-Boolean
                // throws ClassCastException.
                return RegisterScreenKt.onAgeConsentChanged(this.viewModel, ((Boolean)p1).booleanValue());
            case 4:
                return RegisterScreenKt.onPrivacyConsentChanged(this.viewModel, ((Boolean)p1).booleanValue());
            default:
                return RegisterScreenKt.onConfirmPasswordChanged(this.viewModel, (String)p1);
        }
    }

    public RegisterInputHandler(RegisterViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }
}
