package com.quaneno.app.ui.viewmodels.chat.usecases;

import app.chat.StreamThrottle;

import functions.Action2;

public final class SendMessageStepFunction implements Action2 {
    public final StreamThrottle useCase;
    public final int kind;

    public SendMessageStepFunction(StreamThrottle useCase, int kind) {
        this.kind = kind;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 forwards the chunk as an image chunk. Any other kind forwards it as text.
        switch (kind) {
            case 0: return SendMessageUseCase.forwardImageChunk(useCase, (String) value);
            default: return SendMessageUseCase.forwardTextChunk(useCase, (String) value);
        }
    }
}
