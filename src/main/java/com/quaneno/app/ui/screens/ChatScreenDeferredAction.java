/*
 * Holds a flag and an untyped target, and on invoke runs one of three chat-screen calls that read
 * a state, write a mutable state or pass the flag to a callback. The constructor decides the mode:
 * the callback form always sets 2, while the State form takes the mode from its caller.
 */
package com.quaneno.app.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatScreenDeferredAction implements Function0 {
    public final boolean flag;
    // selects the branch taken in invoke
    public final int mode;
    public final Object target;

    /**
     * Fixing mode 2 sends this object to the default branch, which casts target to Function1 and
     * hands it the flag.
     */
    public ChatScreenDeferredAction(Function1 callback, boolean z) {
        this.mode = 2;
        this.target = callback;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        // Each mode casts target to its own type: 0 to State, 1 to MutableState, and any other value
        // to Function1.
        switch (this.mode) {
            case 0:
                // This is the only branch whose result comes from the call itself; the other two
                // return Unit.
                return ChatScreenKt.readFlaggedState(this.flag, (androidx.compose.runtime.State) this.target);
            case 1:
                ChatScreenKt.assignFlag((androidx.compose.runtime.MutableState) this.target, this.flag);
                return kotlin.Unit.INSTANCE;
            default:
                ChatScreenScaffoldKt.updateHistoryVisibility((Function1) this.target, this.flag);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The mode must match the object passed: mode 1 casts target to MutableState and 2 or above to
     * Function1, so a plain State with either mode throws ClassCastException at invoke.
     */
    public ChatScreenDeferredAction(boolean z, androidx.compose.runtime.State observableState, int i) {
        this.mode = i;
        this.flag = z;
        this.target = observableState;
    }
}
