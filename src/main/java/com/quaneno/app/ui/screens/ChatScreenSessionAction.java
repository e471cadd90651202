package com.quaneno.app.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Reads one value from the chat session; modes 0 to 3 pick a named reader, and any other value
 * reaches isGenerating.
 */
public final class ChatScreenSessionAction implements Function0 {
    public final androidx.compose.runtime.State session;
    // selects the branch taken in invoke
    public final int mode;

    public ChatScreenSessionAction(androidx.compose.runtime.State session, int i) {
        this.mode = i;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ChatScreenKt.sendStopModeOf(this.session);
            case 1:
                return ChatScreenKt.findSelectedModel(this.session);
            case 2:
                return ChatScreenKt.creditCostOf(this.session);
            case 3:
                return ChatScreenKt.creditsBalanceOf(this.session);
            default:
                return ChatScreenKt.isGenerating(this.session);
        }
    }
}
