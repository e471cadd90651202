package com.quaneno.app.ui.components;

/**
 * Kind 0 casts `callback` to ka.a_2 to dismiss the selector. Any other value casts it to n9.a_2
 * for the password strength check.
 */
public final class ChatModeDismissLambda implements ka.a_2 {
    public final int kind;
    public final Object callback;

    public ChatModeDismissLambda(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatModeSelectorKt.dismissChatModeSelector((ka.a_2) this.callback);
            default:
                return PasswordStrengthIndicatorKt.evaluatePasswordStrength((n9.a_2) this.callback);
        }
    }

}
