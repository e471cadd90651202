package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.ChatResponse;
import com.quaneno.app.data.MessageDto;

import functions.Action2;

/**
 * Runs one of two transforms through Action2. Kind 0 needs a ChatViewModel target and a String
 * value. Other kinds need a ChatResponse target and a MessageDto value.
 */
public final class ChatStringFunction implements Action2 {
    public final Object target;
    public final String text;
    public final int kind;

    public ChatStringFunction(int kind, Object target, String text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: return ChatViewModel$sendMessage$2.updateMessageContent((ChatViewModel) target, text, (String) value);
            default: return ChatViewModel$sendMessage$2.completeStreamingMessage((ChatResponse) target, text, (MessageDto) value);
        }
    }
}
