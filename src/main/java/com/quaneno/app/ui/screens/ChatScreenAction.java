/*
 * Forwards a record-button click to ChatScreenKt.onRecordClick with the captured enabled flag,
 * recording controller and two state readers.
 */
package com.quaneno.app.ui.screens;

import runtime.ObservableState;
import runtime.StateReader;
import com.quaneno.app.audio.AudioRecordingController;
import callbacks.Action;

public final class ChatScreenAction implements Action {
    public final boolean enabled;
    public final AudioRecordingController repository;
    public final StateReader first;
    public final StateReader second;

    /**
     * The second argument is accepted as an ObservableState but stored as a StateReader, and
     * invoke passes it on as the last argument.
     */
    public ChatScreenAction(boolean enabled, AudioRecordingController repository, StateReader first, ObservableState second) {
        this.enabled = enabled;
        this.repository = repository;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        StateReader state = first;
        StateReader onClick = second;
        return ChatScreenKt.onRecordClick(enabled, repository, state, onClick);
    }
}
