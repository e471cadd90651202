package com.quaneno.app.data

import diagnostics.logChatError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedReader
import java.io.InputStreamReader

object ChatHttp {

    suspend fun postChat(
        client: OkHttpClient,
        baseUrl: String,
        bearer: String,
        body: ChatRequest,
        idempotencyKey: String?,
        onRequestId: suspend (String?) -> Unit = {},
    ): ChatResponse {
        val url = baseUrl.trimEnd('/') + "/chat"
        val json = gson.toJson(body)
        val request = Request.Builder()
            .url(url)
            .post(json.toRequestBody(jsonMedia))
            .header("Authorization", bearer)
            .apply {
                // The header is sent only when a key is given; a null key sends no header at all.
                if (idempotencyKey != null) header("Idempotency-Key", idempotencyKey)
            }
            .build()

        // execute() blocks, so the call runs on the IO dispatcher rather than the caller's thread.
        return withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // A non-success status throws with the error body text, or an empty string
                    // when there is no body.
                    throw ChatHttpException(response.code, response.body?.string().orEmpty())
                }
                val requestId = response.header("X-Chat-Request-Id")
                // The request id callback runs on the main thread.
                withContext(Dispatchers.Main) { onRequestId(requestId) }
                // The body is read only after onRequestId returns, so the id is delivered before
                // parsing starts.
                val text = response.body?.string().orEmpty()
                gson.fromJson(text, ChatResponse::class.java)
            }
        }
    }

    suspend fun postChatStream(
        client: OkHttpClient,
        baseUrl: String,
        bearer: String,
        body: ChatRequest,
        idempotencyKey: String?,
        onRequestId: suspend (String?) -> Unit = {},
        onDelta: (String) -> Unit,
    ): ChatResponse {
        val url = baseUrl.trimEnd('/') + "/chat"
        // Streaming is always requested here, whatever stream value the caller's body carries.
        val streamBody = body.copy(stream = true)
        val json = gson.toJson(streamBody)
        val request = Request.Builder()
            .url(url)
            .post(json.toRequestBody(jsonMedia))
            .header("Authorization", bearer)
            .apply {
                if (idempotencyKey != null) header("Idempotency-Key", idempotencyKey)
            }
            .build()

        return withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    val code = response.code
                    val errText = response.body?.string() ?: ""
                    logChatError(
                        "ChatHttp.postChatStream",
                        ChatHttpException(code, errText),
                        mapOf("http" to code),
                    )
                    throw ChatHttpException(code, errText)
                }
                val requestId = response.header("X-Chat-Request-Id")
                // The request id callback runs on the main thread.
                withContext(Dispatchers.Main) { onRequestId(requestId) }
                // A successful response without a body is reported as code 0.
                val bodySource = response.body ?: throw ChatHttpException(0, "empty body")
                val reader = BufferedReader(
                    InputStreamReader(bodySource.byteStream(), Charsets.UTF_8),
                )
                reader.use { bufferedReader ->
                    try {
                        consumeChatNdjsonStream(bufferedReader, onDelta)
                    } catch (e: Exception) {
                        logChatError(
                            "ChatHttp.consumeNdjson",
                            e,
                            mapOf("requestId" to requestId, "phase" to "text"),
                        )
                        // Rethrown after logging so the caller still sees the original failure.
                        throw e
                    }
                }
            }
        }
    }
}
