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
    public final c1.t2 sessionA;
    public final c1.t2 sessionB;
    public final c1.t2 sessionC;
    public final c1.d1_2 config;
    public final c1.e1_2 stateA;
    public final c1.e1_2 stateB;
    // selects the branch taken in invoke
    public final int mode;

    /**
     * observableState goes to sessionA and the two stateReaders to sessionB and sessionC; this
     * order must match the send functions' parameters.
     */
    public ChatScreenLayoutAction(ChatViewModel chatViewModel, boolean z, boolean z2, c1.e1_2 observableState, c1.t2 stateReader, c1.t2 stateReader2, c1.d1_2 observableFlag, c1.e1_2 observableState2, c1.e1_2 observableState3, int i) {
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
                return ChatScreenKt.sendAction(this.viewModel, this.flagA, this.flagB, this.sessionA, this.sessionB, this.sessionC, this.config, this.stateA, this.stateB);
            default:
                return ChatScreenKt.retrySendAction(this.viewModel, this.flagA, this.flagB, this.sessionA, this.sessionB, this.sessionC, this.config, this.stateA, this.stateB);
        }
    }
}
