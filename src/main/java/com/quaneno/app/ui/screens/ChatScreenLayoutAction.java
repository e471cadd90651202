/*
 * Captures a chat view model, two layout booleans and seven Compose state holders, and passes them
 * unchanged to either the send handler or the retry-send handler when called with no arguments.
 * The holders themselves are stored, not their current values, so the handler reads and writes
 * them at the moment of the call rather than when this object was built.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ChatViewModel;

import kotlin.jvm.functions.Function0;

public final class ChatScreenLayoutAction implements Function0 {
    public final ChatViewModel viewModel;
    public final boolean isOnline;
    public final boolean isLandscape;
    public final androidx.compose.runtime.State uiState;
    public final androidx.compose.runtime.State creditsBalance;
    public final androidx.compose.runtime.State creditCost;
    /**
     * The mutable holders let the called handler write new values back; the three plain State
     * fields are passed only for reading.
     */
    public final androidx.compose.runtime.MutableIntState sentTurnCount;
    public final androidx.compose.runtime.MutableState userScrolledAway;
    public final androidx.compose.runtime.MutableState landscapeComposerVisible;
    // selects the branch taken in invoke
    public final int mode;

    /**
     * The arguments come in the order of the send functions' parameters.
     */
    public ChatScreenLayoutAction(ChatViewModel chatViewModel, boolean isOnline, boolean isLandscape, androidx.compose.runtime.State uiState, androidx.compose.runtime.State creditsBalance, androidx.compose.runtime.State creditCost, androidx.compose.runtime.MutableIntState sentTurnCount, androidx.compose.runtime.MutableState userScrolledAway, androidx.compose.runtime.MutableState landscapeComposerVisible, int i) {
        this.mode = i;
        this.viewModel = chatViewModel;
        this.isOnline = isOnline;
        this.isLandscape = isLandscape;
        this.uiState = uiState;
        this.creditsBalance = creditsBalance;
        this.creditCost = creditCost;
        this.sentTurnCount = sentTurnCount;
        this.userScrolledAway = userScrolledAway;
        this.landscapeComposerVisible = landscapeComposerVisible;
    }

    @Override
    public final Object invoke() {
        // Mode 0 sends, and 1, any larger value or any negative value retries. Both calls take the
        // same nine arguments in the same order, so a field added here must be passed to both
        // handlers.
        switch (this.mode) {
            case 0:
                ChatScreenKt.sendAction(this.viewModel, this.isOnline, this.isLandscape, this.uiState, this.creditsBalance, this.creditCost, this.sentTurnCount, this.userScrolledAway, this.landscapeComposerVisible); return kotlin.Unit.INSTANCE;
            default:
                ChatScreenKt.retrySendAction(this.viewModel, this.isOnline, this.isLandscape, this.uiState, this.creditsBalance, this.creditCost, this.sentTurnCount, this.userScrolledAway, this.landscapeComposerVisible); return kotlin.Unit.INSTANCE;
        }
    }
}
