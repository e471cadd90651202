/*
 * Outcome of a transcription: either the transcript text or an error message.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases

sealed class AudioTranscriptionResult {
    data class Success(val transcript: String) : AudioTranscriptionResult()
    data class Error(val message: String) : AudioTranscriptionResult()
}
