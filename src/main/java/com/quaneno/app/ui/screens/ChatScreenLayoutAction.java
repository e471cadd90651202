package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ChatViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Captures everything sendAction and retrySendAction need so both see the same values; mode 0
 * sends and any other value retries.
 */
public final class ChatScreenLayoutAction implements Function0 {
    public final ChatViewModel viewModel;
    public final boolean flagA;
    public final boolean flagB;
    public final androidx.compose.runtime.State sessionA;
    public final androidx.compose.runtime.State sessionB;
    public final androidx.compose.runtime.State sessionC;
    public final androidx.compose.runtime.MutableIntState config;
    public final androidx.compose.runtime.MutableState stateA;
    public final androidx.compose.runtime.MutableState stateB;
    // selects the branch taken in invoke
    public final int mode;

    /**
     * observableState goes to sessionA and the two stateReaders to sessionB and sessionC; this
     * order must match the send functions' parameters.
     */
    public ChatScreenLayoutAction(ChatViewModel chatViewModel, boolean z, boolean z2, androidx.compose.runtime.State observableState, androidx.compose.runtime.State stateReader, androidx.compose.runtime.State stateReader2, androidx.compose.runtime.MutableIntState observableFlag, androidx.compose.runtime.MutableState observableState2, androidx.compose.runtime.MutableState observableState3, int i) {
        this.mode = i;
        this.viewModel = chatViewModel;
        this.flagA = z;
        this.flagB = z2;
        this.sessionA = observableState;
        this.sessionB = stateReader;
        this.sessionC = stateReader2;
        this.config = observableFlag;
        this.stateA = observableState2;
        this.stateB = observableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ChatScreenKt.sendAction(this.viewModel, this.flagA, this.flagB, this.sessionA, this.sessionB, this.sessionC, this.config, this.stateA, this.stateB); return kotlin.Unit.INSTANCE;
            default:
                ChatScreenKt.retrySendAction(this.viewModel, this.flagA, this.flagB, this.sessionA, this.sessionB, this.sessionC, this.config, this.stateA, this.stateB); return kotlin.Unit.INSTANCE;
        }
    }
}
