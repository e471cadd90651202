/*
 * Binds one c1.t2 value to one of nine composable bodies on the account, login, register,
 * password-reset and email-verification screens, and runs it when called with a Composer and an
 * Integer. Every branch passes the same three values in the same order, so the mode alone decides
 * which screen helper runs and what it returns.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScreenSessionContentRenderer implements Function2 {
    public final c1.t2 session;
    // selects the branch taken in invoke
    public final int mode;

    public ScreenSessionContentRenderer(c1.t2 session, int i) {
        this.mode = i;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Modes 0 to 7 each name one helper; 8, any larger value and any negative value reach
        // codeCounterContent. Every branch unboxes the Integer argument, so a null second argument
        // throws NullPointerException.
        switch (this.mode) {
            case 0:
                return AccountScreenKt.creditsSection(this.session, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return LoginScreenKt.passwordSupportingText(this.session, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return RegisterScreenKt.PasswordSupportingText(this.session, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return RegisterScreenKt.ConfirmPasswordSupportingText(this.session, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ResetPasswordCodeScreenKt.passwordSupportingText(this.session, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ResetPasswordCodeScreenKt.confirmPasswordSupportingText(this.session, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ResetPasswordCodeScreenKt.codeSupportingText(this.session, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ResetPasswordScreenKt.passwordFeedback(this.session, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return VerifyEmailCodeScreenKt.codeCounterContent(this.session, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
