/*
 * Runs one of three no-argument callbacks on two captured MutableState values. Mode 0 returns the
 * result of ChatScreenKt.jumpInfoOf. Mode 1 resets the voice dialogs and any other mode dismisses
 * the topic sheet, and both of those return kotlin.Unit.INSTANCE.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ScreenThunk implements Function0 {
    // Selects which screen callback this instance runs.
    public final int mode;
    public final MutableState first;
    public final MutableState second;

    public ScreenThunk(MutableState first, MutableState second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: return ChatScreenKt.jumpInfoOf(first, second);
            case 1: ChatScreenKt.resetVoiceDialogs(first, second); return kotlin.Unit.INSTANCE;
            default: TopicDetailContentKt.onSheetDismiss(first, second); return kotlin.Unit.INSTANCE;
        }
    }
}
