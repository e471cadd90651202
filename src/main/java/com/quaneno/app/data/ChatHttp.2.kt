package com.quaneno.app.data

import android.util.Log
import chat.logChatError
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import java.io.BufferedReader

private val gson = Gson()

private const val STREAM_DELTA_FLUSH_CHARS = 4

private val jsonMedia = "application/json; charset=utf-8".toMediaType()

private const val NDJSON_TYPE_META = "meta"

private const val NDJSON_TYPE_DELTA = "delta"

private const val NDJSON_TYPE_DONE = "done"
private suspend fun consumeChatNdjsonStream(
    reader: BufferedReader,
    onDelta: (String) -> Unit,
): ChatResponse {
    val pending = StringBuilder()

    // Hands the buffered text to the callback on the main thread, then clears the buffer.
    suspend fun flushDeltas() {
        if (pending.isEmpty()) return
        val batch = pending.toString()
        // Clears the buffer before dispatching, so a batch is never sent twice. A callback failure
        // is logged and rethrown, which ends the stream.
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

    // If several done lines arrive, the last one wins.
    var done: ChatResponse? = null
    var lineCount = 0
    var deltaCount = 0
    var line: String?
    while (reader.readLine().also { line = it } != null) {
        val s = line!!
        lineCount++
        if (s.isBlank()) continue
        val obj = gson.fromJson(s, JsonObject::class.java)
        val type = obj.get("type")?.asString
        when (type) {
            NDJSON_TYPE_META -> Unit
            NDJSON_TYPE_DELTA -> {
                deltaCount++
                val text = obj.get("text")?.asString.orEmpty()
                if (text.isNotEmpty()) {
                    pending.append(text)
                    // Batches small deltas to cut main-thread hops. For example, "Hi" is held, and
                    // then "there" makes "Hithere" (7 chars), which is flushed.
                    if (pending.length >= STREAM_DELTA_FLUSH_CHARS) {
                        flushDeltas()
                    }
                }
            }
            NDJSON_TYPE_DONE -> {
                // Flushes first so every streamed chunk reaches onDelta before the final response
                // is built.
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
    // Delivers any tail shorter than the threshold, even when no done line came.
    flushDeltas()
    return done ?: throw ChatHttpException(0, "stream missing done line")
}
