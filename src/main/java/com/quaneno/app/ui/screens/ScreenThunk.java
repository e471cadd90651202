package com.quaneno.app.ui.screens;

import runtime.ObservableState;
import callbacks.Action;

/**
 * Each mode is one screen callback over the same two captured states; the constructor does not
 * check mode.
 */
public final class ScreenThunk implements Action {
    // Selects which screen callback this instance runs.
    public final int mode;
    public final ObservableState first;
    public final ObservableState second;

    public ScreenThunk(ObservableState first, ObservableState second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched exactly. Any other value runs the topic-detail sheet dismissal,
        // so an out-of-range mode never throws here.
        switch (mode) {
            case 0: return ChatScreenKt.jumpInfoOf(first, second);
            case 1: return ChatScreenKt.resetVoiceDialogs(first, second);
            default: return TopicDetailContentKt.onSheetDismiss(first, second);
        }
    }
}
