/*
 * Binds one c1.t2 value to one of eleven composable slot bodies on the account, chat, login,
 * forgot-password, progress, registration, reset and verification screens, and runs it when called
 * with a scope object, a Composer and an Integer. Only mode 1 casts the scope argument to a0.c_2;
 * every other mode casts it to y.f1_2, so the caller must pass the scope type that matches the
 * mode.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ScreenSessionSlotRenderer implements Function3 {
    public final c1.t2 state;
    // selects the branch taken in invoke
    public final int mode;

    /**
     * Nothing checks the mode here, so a value outside 0 to 9 quietly selects the default branch.
     */
    public ScreenSessionSlotRenderer(c1.t2 state, int i) {
        this.mode = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Modes 0 to 9 pick one helper each; 10, any larger value and any negative value reach
        // resendButtonContent. A scope argument of the wrong type throws ClassCastException at the
        // cast, before any helper runs.
        switch (this.mode) {
            case 0:
                return AccountScreenKt.deleteDialogText(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ChatScreenScaffoldKt.turnBottomSpacer(this.state, (a0.c_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ForgotPasswordScreenKt.drawSendResetButton(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return LoginScreenKt.continueButtonContent(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return LoginScreenKt.googleSignInButtonContent(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ProgressDashboardScreenKt.renderSaveButton(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return RegisterScreenKt.CreateAccountButtonContent(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ResetPasswordCodeScreenKt.submitButtonContent(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ResetPasswordScreenKt.saveButtonContent(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return VerifyEmailCodeScreenKt.verifyButtonContent(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return VerifyEmailCodeScreenKt.resendButtonContent(this.state, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
