package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ChatViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Runs one chat view model action: mode 0 reaches cancelInflightAction, 1 clearAttachmentAction,
 * and any other value closeExamAction.
 */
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
        switch (this.mode) {
            case 0:
                return ChatScreenKt.cancelInflightAction(this.viewModel);
            case 1:
                return ChatScreenKt.clearAttachmentAction(this.viewModel);
            default:
                return ChatScreenKt.closeExamAction(this.viewModel);
        }
    }
}
