/*
 * Function1 that sends a String chunk to SendMessageUseCase along with the stored StreamThrottle.
 * Kind 0 forwards it as an image chunk and any other kind as a text chunk; both return Unit.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases;

import app.chat.StreamThrottle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SendMessageStepFunction implements Function1 {
    public final StreamThrottle useCase;
    public final int kind;

    public SendMessageStepFunction(StreamThrottle useCase, int kind) {
        this.kind = kind;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: SendMessageUseCase.forwardImageChunk(useCase, (String) value); return Unit.INSTANCE;
            default: SendMessageUseCase.forwardTextChunk(useCase, (String) value); return Unit.INSTANCE;
        }
    }
}
