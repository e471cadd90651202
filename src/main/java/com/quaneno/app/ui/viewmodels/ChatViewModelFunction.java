/*
 * Function1 that takes a String and passes it, with the stored ChatViewModel, to one of two
 * input-text setters chosen by kind. Kind 0 uses the restoring setter and any other kind uses the
 * error setter; both return Unit.
 */
package com.quaneno.app.ui.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatViewModelFunction implements Function1 {
    public final ChatViewModel viewModel;
    public final int kind;

    public ChatViewModelFunction(ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: ChatViewModelSendMessageKt.setInputTextWithRestore(viewModel, (String) value); return Unit.INSTANCE;
            default: ChatViewModelSendMessageKt.setInputTextOnError(viewModel, (String) value); return Unit.INSTANCE;
        }
    }
}
