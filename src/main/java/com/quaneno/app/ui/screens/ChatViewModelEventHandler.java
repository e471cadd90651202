/*
 * Binds a chat view model to one of four chat-screen handlers and exposes the pair as a
 * one-argument function, casting the argument to the type that the chosen handler takes.
 */
package com.quaneno.app.ui.screens;

import android.net.Uri;

import com.quaneno.app.ui.viewmodels.ChatViewModel;

import kotlin.jvm.functions.Function1;

public final class ChatViewModelEventHandler implements Function1 {
    public final ChatViewModel viewModel;
    // selects the branch taken in invoke
    public final int mode;

    public ChatViewModelEventHandler(ChatViewModel chatViewModel, int i) {
        this.mode = i;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 expects a ChatMode, modes 1 and 2 a String, and any other mode a Uri. An argument
        // of the wrong type fails at the cast, before the handler runs, while a null passes every
        // cast unchanged.
        switch (this.mode) {
            case 0:
                ChatScreenKt.setChatModeAction(this.viewModel, (ChatMode) obj); return kotlin.Unit.INSTANCE;
            case 1:
                ChatScreenKt.setComposerText(this.viewModel, (String) obj); return kotlin.Unit.INSTANCE;
            case 2:
                ChatScreenKt.openExamAction(this.viewModel, (String) obj); return kotlin.Unit.INSTANCE;
            default:
                ChatScreenKt.processImageUriAction(this.viewModel, (Uri) obj); return kotlin.Unit.INSTANCE;
        }
    }
}
