/*
 * Function1 that passes a MessageDto to one of two chat helpers chosen by kind. Kind 0 applies a
 * ChatResponse payload to the message, and any other kind applies a String payload as streaming
 * content.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.ChatResponse;
import com.quaneno.app.data.MessageDto;

import kotlin.jvm.functions.Function1;

public final class ChatMessageFunction implements Function1 {
    public final Object payload;
    public final int kind;

    public ChatMessageFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object message) {
        // The payload must have the type its kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0: return ChatViewModelKt.applyResponseToMessage((ChatResponse) payload, (MessageDto) message);
            default: return ChatViewModelSendMessageKt.withStreamingContent((String) payload, (MessageDto) message);
        }
    }
}
