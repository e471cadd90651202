package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.ChatResponse;
import com.quaneno.app.data.MessageDto;

import functions.Action2;

/**
 * Runs one of two message transforms through Action2. kind decides which one runs and what type
 * payload must be.
 */
public final class ChatMessageFunction implements Action2 {
    public final Object payload;
    public final int kind;

    public ChatMessageFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object message) {
        // Kind 0 needs a ChatResponse payload. Every other kind needs a String, so a mismatched
        // payload throws ClassCastException.
        switch (kind) {
            case 0: return ChatViewModel$recoverPendingTurn$1.applyResponseToMessage((ChatResponse) payload, (MessageDto) message);
            default: return ChatViewModel$sendMessage$2.withStreamingContent((String) payload, (MessageDto) message);
        }
    }
}
