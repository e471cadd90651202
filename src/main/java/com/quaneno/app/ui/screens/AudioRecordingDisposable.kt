package com.quaneno.app.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import com.quaneno.app.audio.AudioRecordingController
import com.quaneno.app.audio.RecordingState

/**
 * Stops the audio recording controller and resets it to idle when the chat screen is disposed.
 */
class AudioRecordingDisposable(
    private val audioRecordingController: AudioRecordingController,
) : DisposableEffectResult {
    override fun dispose() {
        audioRecordingController.stopRecording()
        audioRecordingController.stopPlayback()
        audioRecordingController.cancelJobs()
        audioRecordingController.release()
        // Idle is set last, after stopping, cancelling and releasing, so the reported state
        // follows the teardown rather than preceding it.
        audioRecordingController.setState(RecordingState.Idle)
    }
}
