/*
 * Packs an enabled flag and four untyped captured values behind a no-argument action whose meaning
 * depends on mode. Mode 0 treats the four values as state readers and asks ChatScreenKt whether to
 * show the scroll button. Any other mode treats them as two actions, a filter and a two-argument
 * action, and builds a new ChapterSection from them.
 */
package com.quaneno.app.ui.screens;

import runtime.StateReader;
import callbacks.Action;
import callbacks.Action2;
import slots.ChapterFilter;
import slots.ChapterSection;

public final class ChatChoiceAction implements Action {
    // Selects which callback this instance runs.
    public final int mode;
    public final boolean enabled;
    /**
     * These four Object fields are cast in invoke according to mode, so the caller must pass types
     * that match the chosen mode.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ChatChoiceAction(boolean enabled, Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                StateReader viewModel = (StateReader) first;
                StateReader showScrollToBottomButton = (StateReader) second;
                StateReader scrollToBottom = (StateReader) third;
                StateReader scrollToJumpKey = (StateReader) fourth;
                return ChatScreenKt.shouldShowScrollButton(enabled, viewModel, showScrollToBottomButton, scrollToBottom, scrollToJumpKey);
            }
            default: {
                Action onBack = (Action) first;
                Action onHowToUse = (Action) second;
                ChapterFilter filter = (ChapterFilter) third;
                Action2 onUsageRules = (Action2) fourth;
                // Each invocation returns a fresh ChapterSection, and nothing is cached between
                // calls.
                return new ChapterSection(enabled, onBack, onHowToUse, filter, onUsageRules);
            }
        }
    }
}
