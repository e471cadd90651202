/*
 * Sends a recorded audio file for transcription and returns the outcome as an
 * AudioTranscriptionResult instead of throwing. An HTTP 401 triggers one token refresh through
 * api.refresh, saves both new tokens to the session, and retries once. Every other failure,
 * including a failed refresh, ends in an Error holding a localized message.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases

import android.content.Context
import android.util.Log
import java.io.File
import app.chat.logChatError

/**
 * Handles audio transcription, refreshing the access token once on HTTP 401.
 * Returns the result to the caller.
 */
class AudioTranscriptionUseCase(
    private val api: com.quaneno.app.data.FeroApi,
    private val httpClient: okhttp3.OkHttpClient,
    private val session: com.quaneno.app.data.SessionStore
) {
    /**
     * Read once when the use case is constructed and reused for both the first attempt and the
     * retry.
     */
    private val baseUrl = com.quaneno.app.BuildConfig.baseUrl()

    suspend fun transcribe(
        audioFile: File,
        speechLanguageCode: String,
        bookId: java.util.UUID,
        sessionId: String,
        context: Context
    ): AudioTranscriptionResult {
        return try {
            // Built once outside the retry so both attempts send the same file, the fixed
            // audio/mp4 MIME type, the language, the book and the session.
            val audio = com.quaneno.app.data.AudioUpload(
                audioFile,
                "audio/mp4",
                speechLanguageCode,
                bookId.toString(),
                sessionId
            )

            val result = try {
                com.quaneno.app.data.ChatAudioHttp.postChatAudioTranscribe(
                    httpClient,
                    baseUrl,
                    "Bearer ${session.accessToken}",
                    audio
                )
            } catch (e: com.quaneno.app.data.ChatHttpException) {
                if (e.code == 401) {
                    android.util.Log.w("FeroChat", "transcribe | 401 — refreshing token")
                    // Without a refresh token the original 401 is rethrown and becomes an Error in
                    // the outer catch.
                    val refreshToken = session.refreshToken ?: throw e
                    val ref = api.refresh(com.quaneno.app.data.RefreshRequest(refreshToken))
                    // Both tokens are stored before the retry so later requests through the
                    // session use the refreshed pair.
                    session.accessToken = ref.accessToken
                    session.refreshToken = ref.refreshToken
                    // There is only one retry: a second 401 here is not caught by this inner
                    // handler and falls through to the outer one.
                    com.quaneno.app.data.ChatAudioHttp.postChatAudioTranscribe(
                        httpClient,
                        baseUrl,
                        "Bearer ${ref.accessToken}",
                        audio
                    )
                } else {
                    Log.e("AudioTranscriptionUseCase", "✗ HTTP error ${e.code}: ${e.message}")
                    logChatError("transcribe", e, mapOf("http" to e.code))
                    throw e
                }
            }

            AudioTranscriptionResult.Success(result.transcript)

        } catch (e: com.quaneno.app.data.ChatHttpException) {
            Log.e("AudioTranscriptionUseCase", "✗ Transcription failed with HTTP ${e.code}: ${e.message}", e)
            AudioTranscriptionResult.Error(context.getString(com.quaneno.app.R.string.voice_error_transcription))
        } catch (e: Exception) {
            Log.e("AudioTranscriptionUseCase", "✗ Transcription error: ${e.javaClass.simpleName}: ${e.message}", e)
            e.cause?.let { cause ->
                Log.e("AudioTranscriptionUseCase", "  Caused by: ${cause.javaClass.simpleName}: ${cause.message}")
            }
            AudioTranscriptionResult.Error(context.getString(com.quaneno.app.R.string.voice_error_transcription))
        }
    }
}
