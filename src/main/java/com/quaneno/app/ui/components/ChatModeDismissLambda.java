package com.quaneno.app.ui.components;

/**
 * Kind 0 casts `callback` to Function0 to dismiss the selector. Any other value casts it to PasswordStrength
 * for the password strength check.
 */
public final class ChatModeDismissLambda implements kotlin.jvm.functions.Function0 {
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
                ChatModeSelectorKt.dismissChatModeSelector((kotlin.jvm.functions.Function0) this.callback);
                return kotlin.Unit.INSTANCE;
            default:
                return PasswordStrengthIndicatorKt.evaluatePasswordStrength((security.PasswordStrength) this.callback);
        }
    }

}
