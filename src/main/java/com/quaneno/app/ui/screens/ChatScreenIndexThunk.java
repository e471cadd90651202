/*
 * Wraps one a0.q0_2 state value. When invoked with no arguments, it passes that value to one of
 * three ChatScreenKt helpers picked by caseIndex and returns that helper's result.
 */
package com.quaneno.app.ui.screens;

public final class ChatScreenIndexThunk implements ka.a_2 {
    public final a0.q0_2 state;
    public final int caseIndex;

    @Override
    public final Object invoke() {
        // Any value other than 0 and 1, including negatives, reaches handleNoteSelection.
        switch (this.caseIndex) {
            case 0:
                return ChatScreenKt$ChatScreen$11$1.prepareInputAnimationState(this.state);
            case 1:
                return ChatScreenKt$ChatScreen$13$1.handleSuggestionClick(this.state);
            default:
                return ChatScreenKt$ChatScreen$14$1.handleNoteSelection(this.state);
        }
    }

    public ChatScreenIndexThunk(a0.q0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }
}
