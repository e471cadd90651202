/*
 * Binds a chat view model to one of three chat-screen handlers and exposes the pair as a
 * no-argument function that returns Unit.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ChatViewModel;

import kotlin.jvm.functions.Function0;

public final class ChatViewModelAction implements Function0 {
    public final ChatViewModel viewModel;
    // selects the branch taken in invoke
    public final int mode;

    public ChatViewModelAction(ChatViewModel chatViewModel, int i) {
        this.mode = i;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 pick the first two handlers; 2, any larger value and any negative value
        // reach closeExamAction.
        switch (this.mode) {
            case 0:
                ChatScreenKt.cancelInflightAction(this.viewModel); return kotlin.Unit.INSTANCE;
            case 1:
                ChatScreenKt.clearAttachmentAction(this.viewModel); return kotlin.Unit.INSTANCE;
            default:
                ChatScreenKt.closeExamAction(this.viewModel); return kotlin.Unit.INSTANCE;
        }
    }
}
