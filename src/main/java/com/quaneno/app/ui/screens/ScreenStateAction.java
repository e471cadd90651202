/*
 * Binds one c1.e1_2 value to one of eleven no-argument actions on the chat, exam, login,
 * registration and password-reset screens, and returns whatever the chosen action returns. Modes 5
 * to 10 each call a password-visibility toggler on a different screen, so the mode alone tells
 * those calls apart.
 */
package com.quaneno.app.ui.screens;

import kotlin.jvm.functions.Function0;

public final class ScreenStateAction implements Function0 {
    public final c1.e1_2 state;
    // selects the branch taken in invoke
    public final int mode;

    public ScreenStateAction(c1.e1_2 observableState, int i) {
        this.mode = i;
        this.state = observableState;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 9 each name one helper; 10, any larger value and any negative value reach
        // ResetPasswordScreenKt.togglePasswordVisibility. Every branch returns the helper's own
        // result rather than Unit.
        switch (this.mode) {
            case 0:
                return ChatScreenKt.loadDeckWithRetryAndRefresh(this.state);
            case 1:
                return ChatScreenKt.retryShowRevealButtonCheckAndRefresh(this.state);
            case 2:
                return ChatScreenKt.resetState(this.state);
            case 3:
                return ChatScreenKt.markOpeningExam(this.state);
            case 4:
                return ExamScreenKt.showSubmitButton(this.state);
            case 5:
                return LoginScreenKt.togglePasswordVisibility(this.state);
            case 6:
                return RegisterScreenKt.toggleConfirmPasswordVisibility(this.state);
            case 7:
                return RegisterScreenKt.togglePasswordVisibility(this.state);
            case 8:
                return ResetPasswordCodeScreenKt.togglePasswordVisibility(this.state);
            case 9:
                return ResetPasswordCodeScreenKt.toggleConfirmPasswordVisibility(this.state);
            default:
                return ResetPasswordScreenKt.togglePasswordVisibility(this.state);
        }
    }
}
