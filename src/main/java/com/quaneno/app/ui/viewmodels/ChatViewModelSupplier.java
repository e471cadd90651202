/*
 * Function0 that marks sending as started on the stored ChatViewModel when kind is 0, and as
 * finished for any other kind, returning Unit in both cases.
 */
package com.quaneno.app.ui.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatViewModelSupplier implements Function0 {
    public final ChatViewModel viewModel;
    public final int kind;

    public ChatViewModelSupplier(ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: ChatViewModelSendMessageKt.setSendingStarted(viewModel); return Unit.INSTANCE;
            default: ChatViewModelSendMessageKt.setSendingFinished(viewModel); return Unit.INSTANCE;
        }
    }
}
