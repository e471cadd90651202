package com.quaneno.app.ui.viewmodels;

import functions.Action2;

public final class ChatViewModelFunction implements Action2 {
    public final ChatViewModel viewModel;
    public final int kind;

    public ChatViewModelFunction(ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Every kind other than 0 takes the error path. A new kind needs its own case before
        // default.
        switch (kind) {
            case 0: return ChatViewModel$sendMessage$2.setInputTextWithRestore(viewModel, (String) value);
            default: return ChatViewModel$sendMessage$2.setInputTextOnError(viewModel, (String) value);
        }
    }
}
