package com.quaneno.app.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Reads one value from the chat screen's state; modes 0 to 3 pick a named reader, and any other
 * value reaches isGenerating.
 */
public final class ChatScreenSessionAction implements Function0 {
    public final androidx.compose.runtime.State state;
    // selects the branch taken in invoke
    public final int mode;

    public ChatScreenSessionAction(androidx.compose.runtime.State state, int i) {
        this.mode = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ChatScreenKt.sendStopModeOf(this.state);
            case 1:
                return ChatScreenKt.findSelectedModel(this.state);
            case 2:
                return ChatScreenKt.creditCostOf(this.state);
            case 3:
                return ChatScreenKt.creditsBalanceOf(this.state);
            default:
                return ChatScreenKt.isGenerating(this.state);
        }
    }
}
