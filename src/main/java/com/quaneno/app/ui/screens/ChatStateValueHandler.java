package com.quaneno.app.ui.screens;

import kotlin.jvm.functions.Function1;

/**
 * Modes 0 to 2 take a Boolean and mode 3 or above a String; the argument must match or the cast
 * throws.
 */
public final class ChatStateValueHandler implements Function1 {
    public final c1.e1_2 state;
    // selects the branch taken in invoke
    public final int mode;

    public ChatStateValueHandler(c1.e1_2 observableState, int i) {
        this.mode = i;
        this.state = observableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ChatScreenKt.applyFlag(this.state, ((Boolean) obj).booleanValue());
            case 1:
                return ChatScreenKt.updateFlag(this.state, ((Boolean) obj).booleanValue());
            case 2:
                return ChatScreenKt.storeFlag(this.state, ((Boolean) obj).booleanValue());
            default:
                return ChatScreenKt.storeText(this.state, (String) obj);
        }
    }
}
