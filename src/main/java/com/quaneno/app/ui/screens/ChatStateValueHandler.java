/*
 * Adapts a one-argument callback to one of four writers on a single mutable Compose state. Modes 0
 * to 2 unbox the argument as a Boolean, any other mode casts it to a String, and each call returns
 * Unit.
 */
package com.quaneno.app.ui.screens;

import kotlin.jvm.functions.Function1;

public final class ChatStateValueHandler implements Function1 {
    public final androidx.compose.runtime.MutableState state;
    // selects the branch taken in invoke
    public final int mode;

    public ChatStateValueHandler(androidx.compose.runtime.MutableState observableState, int i) {
        this.mode = i;
        this.state = observableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type must match the mode: a String given to modes 0 to 2, or a Boolean
        // given to any other mode, throws ClassCastException, and a null given to modes 0 to 2
        // throws NullPointerException when it is unboxed.
        switch (this.mode) {
            case 0:
                ChatScreenKt.applyFlag(this.state, ((Boolean) obj).booleanValue()); return kotlin.Unit.INSTANCE;
            case 1:
                ChatScreenKt.updateFlag(this.state, ((Boolean) obj).booleanValue()); return kotlin.Unit.INSTANCE;
            case 2:
                ChatScreenKt.storeFlag(this.state, ((Boolean) obj).booleanValue()); return kotlin.Unit.INSTANCE;
            default:
                ChatScreenKt.storeText(this.state, (String) obj); return kotlin.Unit.INSTANCE;
        }
    }
}
