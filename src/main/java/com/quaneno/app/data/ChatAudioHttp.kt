/*
 * Uploads a recorded audio file as a multipart POST, with its language and optional book and
 * session ids, and turns the JSON reply into a transcription result. The request is built on the
 * caller's thread. Only the blocking call, the body read and the parse run on the IO dispatcher.
 * Non-2xx replies and unparseable bodies are logged and rethrown as ChatHttpException. Network
 * failures are logged and rethrown unchanged.
 */
package com.quaneno.app.data

import app.chat.logChatError
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

object ChatAudioHttp {

    /**
     * POST /chat/audio — uploads the audio file as multipart form data and parses the transcription.
     */
    suspend fun postChatAudioTranscribe(
        client: OkHttpClient,
        baseUrl: String,
        bearer: String,
        upload: AudioUpload,
    ): AudioTranscriptResponse {
        val multipart = MultipartBody.Builder()
            .apply {
                setType(MultipartBody.FORM)
                addFormDataPart("language", upload.language)
                addPart(
                    MultipartBody.Part.createFormData(
                        "audio",
                        upload.audioFile.name,
                        upload.audioFile.asRequestBody(upload.mimeType.toMediaType()),
                    ),
                )
                // The book_id and session_id parts are left out entirely when null rather than
                // sent empty.
                upload.bookId?.let { addFormDataPart("book_id", it) }
                upload.sessionId?.let { addFormDataPart("session_id", it) }
            }
            .build()

        val request = Request.Builder()
            .apply {
                // Trailing slashes are trimmed so a base of "api/" yields "api/chat/audio", not
                // "api//chat/audio".
                url(baseUrl.trimEnd('/') + "/chat/audio")
                method("POST", multipart)
                // The bearer value is sent verbatim, so the caller must supply any scheme prefix.
                header("Authorization", bearer)
            }
            .build()

        return withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            val response = try {
                client.newCall(request).execute()
            } catch (e: Exception) {
                Log.e(
                    "ChatAudioHttp",
                    "✗ HTTP call failed after ${System.currentTimeMillis() - startTime}ms: ${e.javaClass.simpleName}: ${e.message}",
                    e,
                )
                throw e
            }
            val code = response.code
            try {
                // A missing body becomes an empty string, so the error log and the parser still
                // receive text.
                val raw = response.body?.string().orEmpty()

                if (!response.isSuccessful) {
                    Log.e("ChatAudioHttp", "✗ HTTP error $code: ${raw.take(200)}")
                    logChatError(
                        "ChatAudioHttp.postChatAudioTranscribe",
                        ChatHttpException(code, raw),
                        mapOf("http" to code),
                    )
                    throw ChatHttpException(code, raw)
                }
                try {
                    gson.fromJson(raw, AudioTranscriptResponse::class.java)
                } catch (e: Exception) {
                    logChatError(
                        "ChatAudioHttp.postChatAudioTranscribe",
                        e,
                        mapOf("phase" to "parse_response"),
                    )
                    // Parse failures surface with code 0, which no real HTTP status uses, so
                    // callers can tell them apart.
                    throw ChatHttpException(0, "Failed to parse transcription response")
                }
            } finally {
                // Closing in finally releases the connection whether the call succeeds, returns an
                // error status or fails to parse.
                response.close()
            }
        }
    }
}
