/*
 * Function1 whose kind selects one of two actions on the stored target and text. With kind 0 it
 * updates a ChatViewModel's message content from the argument string and returns Unit. Any other
 * kind completes a streaming message from a ChatResponse target, the text and the MessageDto
 * argument, returning that helper's result.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.ChatResponse;
import com.quaneno.app.data.MessageDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatStringFunction implements Function1 {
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
            case 0: ChatViewModelSendMessageKt.updateMessageContent((ChatViewModel) target, text, (String) value); return Unit.INSTANCE;
            default: return ChatViewModelSendMessageKt.completeStreamingMessage((ChatResponse) target, text, (MessageDto) value);
        }
    }
}
