package com.quaneno.app.data

import android.util.Log
import call.HttpCall
import dispatch.IoDispatcher
import http.FileRequestBody
import http.HttpClient
import http.MultipartBody
import http.MultipartBuilder
import kotlinx.coroutines.withContext
import mime.BundleFactory
import multipart.MultipartPartFactory
import app.chat.ChatMessageComposables
import app.coroutines.ContextHolder
import text.StringUtils

object ChatAudioHttp {

    /**
     * POST /chat/audio — uploads the audio file as multipart form data and parses the transcription.
     */
    suspend fun postChatAudioTranscribe(
        client: HttpClient,
        baseUrl: String,
        bearer: String,
        upload: AudioUpload,
    ): AudioTranscriptResponse {
        val multipart = MultipartBuilder()
            .apply {
                setType(MultipartBody.FORM)
                addFormDataPart("language", upload.language)
                parts.add(
                    MultipartPartFactory.createFormData(
                        "audio",
                        upload.audioFile.name,
                        FileRequestBody(BundleFactory.toMediaType(upload.mimeType), upload.audioFile, 0),
                    ),
                )
                // Optional fields are left out entirely when null.
                upload.bookId?.let { addFormDataPart("book_id", it) }
                upload.sessionId?.let { addFormDataPart("session_id", it) }
            }
            .build()

        val request = ContextHolder(5)
            .apply {
                url(StringUtils.trimTrailing(baseUrl, '/') + "/chat/audio")
                method("POST", multipart)
                // The bearer value is sent as given, so callers must include any scheme prefix.
                header("Authorization", bearer)
            }
            .build()

        // The blocking call and body read run on the IO dispatcher, off the caller's thread.
        return withContext(IoDispatcher.instance) {
            val startTime = System.currentTimeMillis()
            val response = try {
                HttpCall(client, request).execute()
            } catch (e: Exception) {
                // Logs the elapsed time, then rethrows the original exception unchanged.
                Log.e(
                    "ChatAudioHttp",
                    "✗ HTTP call failed after ${System.currentTimeMillis() - startTime}ms: ${e.javaClass.simpleName}: ${e.message}",
                    e,
                )
                throw e
            }
            val code = response.code
            // The response is closed on every path, including HTTP errors and parse failures.
            try {
                // A missing body becomes an empty string, so the error path always has text.
                val raw = response.body?.string().orEmpty()

                if (!response.isSuccessful) {
                    // The log keeps only the first 200 characters of the body.
                    Log.e("ChatAudioHttp", "✗ HTTP error $code: ${StringUtils.truncate(200, raw)}")
                    ChatMessageComposables.logChatError(
                        "ChatAudioHttp.postChatAudioTranscribe",
                        ChatHttpException(code, raw),
                        mapOf("http" to code),
                    )
                    throw ChatHttpException(code, raw)
                }
                try {
                    gson.d(AudioTranscriptResponse::class.java, raw) as AudioTranscriptResponse
                } catch (e: Exception) {
                    ChatMessageComposables.logChatError(
                        "ChatAudioHttp.postChatAudioTranscribe",
                        e,
                        mapOf("phase" to "parse_response"),
                    )
                    // Code 0 marks a parse failure, apart from real HTTP statuses.
                    throw ChatHttpException(0, "Failed to parse transcription response")
                }
            } finally {
                response.close()
            }
        }
    }
}
