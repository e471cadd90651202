/*
 * Sends chat requests over OkHttp and gets the reply either as one JSON body or as a stream of
 * newline-delimited JSON lines. Both calls POST to baseUrl plus "/chat" with an Authorization
 * header and an optional Idempotency-Key. Each blocking call runs on the IO dispatcher. The
 * X-Chat-Request-Id header goes to a callback on the main thread before the body is read.
 * Non-success statuses become ChatHttpException. The streaming call hands the body to a line
 * parser, which batches delta text to the main thread and builds the final ChatResponse from the
 * "done" line.
 */
package com.quaneno.app.data

import app.chat.logChatError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedReader
import java.io.InputStreamReader
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType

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
                if (idempotencyKey != null) header("Idempotency-Key", idempotencyKey)
            }
            .build()

        return withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // The error body is read before throwing, and a missing body becomes "", which
                    // gives a message such as "HTTP 500: ".
                    throw ChatHttpException(response.code, response.body?.string().orEmpty())
                }
                // The request id is reported before the body is parsed, so the caller gets it even
                // when parsing later fails.
                val requestId = response.header("X-Chat-Request-Id")
                // The request id callback runs on the main thread.
                withContext(Dispatchers.Main) { onRequestId(requestId) }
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
        // The copy forces stream to true whatever the caller passed, and leaves the caller's
        // request object unchanged.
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
                    // The same code and text go to the error log and to the thrown exception.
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
                // Code 0 marks a stream fault rather than a real HTTP status.
                val bodySource = response.body ?: throw ChatHttpException(0, "empty body")
                val reader = BufferedReader(
                    InputStreamReader(bodySource.byteStream(), Charsets.UTF_8),
                )
                // use closes the reader and the response stream on success and on failure, and a
                // parse or callback error is logged with the request id and then rethrown
                // unchanged.
                reader.use { bufferedReader ->
                    try {
                        consumeChatNdjsonStream(bufferedReader, onDelta)
                    } catch (e: Exception) {
                        logChatError(
                            "ChatHttp.consumeNdjson",
                            e,
                            mapOf("requestId" to requestId, "phase" to "text"),
                        )
                        throw e
                    }
                }
            }
        }
    }
}


/**
 * Delta text is held back until at least this many chars are buffered: "Hi" (2) waits, then
 * "there" makes 7, so "Hithere" is sent as one batch.
 */
private const val STREAM_DELTA_FLUSH_CHARS = 4

private val jsonMedia = "application/json; charset=utf-8".toMediaType()

private const val NDJSON_TYPE_META = "meta"

private const val NDJSON_TYPE_DELTA = "delta"

private const val NDJSON_TYPE_DONE = "done"
/**
 * Reads lines until end of stream, skips blank ones and dispatches each JSON object on its "type":
 * meta is ignored, delta is buffered, done builds the result, and other types are logged as
 * warnings. It returns the done response or throws if none arrived.
 */
private suspend fun consumeChatNdjsonStream(
    reader: BufferedReader,
    onDelta: (String) -> Unit,
): ChatResponse {
    val pending = StringBuilder()

    // Hands the buffered text to the callback on the main thread, then clears the buffer.
    suspend fun flushDeltas() {
        // An empty buffer never causes a switch to the main thread.
        if (pending.isEmpty()) return
        val batch = pending.toString()
        // The buffer is cleared before the callback, so a callback that throws does not leave the
        // same text to be sent again.
        pending.setLength(0)
        try {
            withContext(Dispatchers.Main) {
                onDelta(batch)
            }
        } catch (e: Exception) {
            logChatError("ChatHttp.flushDeltas", e, mapOf("batchLen" to batch.length))
            throw e
        }
    }

    var done: ChatResponse? = null
    var lineCount = 0
    var deltaCount = 0
    var line: String?
    while (reader.readLine().also { line = it } != null) {
        val s = line!!
        lineCount++
        if (s.isBlank()) continue
        // A line that is not a JSON object throws out of the loop, and postChatStream logs and
        // rethrows it.
        val obj = gson.fromJson(s, JsonObject::class.java)
        val type = obj.get("type")?.asString
        when (type) {
            NDJSON_TYPE_META -> Unit
            NDJSON_TYPE_DELTA -> {
                deltaCount++
                val text = obj.get("text")?.asString.orEmpty()
                if (text.isNotEmpty()) {
                    pending.append(text)
                    if (pending.length >= STREAM_DELTA_FLUSH_CHARS) {
                        flushDeltas()
                    }
                }
            }
            NDJSON_TYPE_DONE -> {
                // Pending text is flushed first, so onDelta has all earlier text before the result
                // exists. If several done lines arrive, the last one wins. Missing counts default
                // to 0.
                flushDeltas()
                done = ChatResponse(
                    requestId = obj.get("request_id")?.asString.orEmpty(),
                    reply = obj.get("reply")?.asString.orEmpty(),
                    structuredContent = obj.get("structured_content") as? JsonObject,
                    creditsBalance = obj.get("credits_balance")?.asInt ?: 0,
                    creditsDeducted = obj.get("credits_deducted")?.asInt ?: 0,
                    assistantMessageId = obj.get("assistant_message_id")?.asString,
                    sessionId = obj.get("session_id")?.asString,
                )
            }
            else -> Log.w("FeroChat", "ChatHttp.consumeNdjson | " + "Unknown type: $type")
        }
    }
    // Sends any text buffered after the last flush, including deltas that arrive after a done
    // line.
    flushDeltas()
    return done ?: throw ChatHttpException(0, "stream missing done line")
}
