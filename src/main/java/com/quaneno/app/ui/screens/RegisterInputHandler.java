/*
 * Turns one RegisterViewModel into six single-argument callbacks. caseIndex picks which
 * RegisterScreenKt update function receives the viewModel and the incoming value, and Unit is
 * returned afterwards.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.RegisterViewModel;

public final class RegisterInputHandler implements kotlin.jvm.functions.Function1 {
    public final RegisterViewModel viewModel;
    public final int caseIndex;

    @Override
    public final Object invoke(Object p1) {
        // Cases 0–2 and the default cast p1 to String, while cases 3 and 4 unbox it as a Boolean.
        // Giving a handler the wrong value type throws ClassCastException, and a null Boolean
        // throws on unboxing.
        switch (this.caseIndex) {
            case 0:
                RegisterScreenKt.onUsernameChanged(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
            case 1:
                RegisterScreenKt.onEmailChanged(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
            case 2:
                RegisterScreenKt.onPasswordChanged(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
            case 3:
                RegisterScreenKt.onAgeConsentChanged(this.viewModel, ((Boolean)p1).booleanValue()); return kotlin.Unit.INSTANCE;
            case 4:
                RegisterScreenKt.onPrivacyConsentChanged(this.viewModel, ((Boolean)p1).booleanValue()); return kotlin.Unit.INSTANCE;
            // Any index outside 0–4, for example 5 or 9, updates the confirm-password field.
            default:
                RegisterScreenKt.onConfirmPasswordChanged(this.viewModel, (String)p1); return kotlin.Unit.INSTANCE;
        }
    }

    public RegisterInputHandler(RegisterViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }
}
