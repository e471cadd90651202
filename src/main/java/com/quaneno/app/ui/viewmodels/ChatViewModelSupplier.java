package com.quaneno.app.ui.viewmodels;

import functions.Action;

public final class ChatViewModelSupplier implements Action {
    public final ChatViewModel viewModel;
    public final int kind;

    public ChatViewModelSupplier(ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 marks sending started. Any other value marks it finished, so an unknown kind
        // never throws.
        switch (kind) {
            case 0: return ChatViewModel$sendMessage$2.setSendingStarted(viewModel);
            default: return ChatViewModel$sendMessage$2.setSendingFinished(viewModel);
        }
    }
}
