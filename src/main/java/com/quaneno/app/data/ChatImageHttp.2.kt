package com.quaneno.app.data

import com.google.gson.Gson
import com.google.gson.JsonObject
import diagnostics.logChatError
import java.io.BufferedReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val gson = Gson()

/**
 * Reads NDJSON until the stream ends, skipping unknown types. A later "done" line replaces an
 * earlier one. Throws if no "done" arrived or if it carries an error.
 */
internal suspend fun consumeChatImageNdjson(reader: BufferedReader, onDelta: (String) -> Unit): ChatResponse {
    var done: ChatResponse? = null
    val buf = StringBuilder()
    while (true) {
        val line = reader.readLine() ?: break
        if (line.isBlank()) continue
        val o = gson.fromJson(line, JsonObject::class.java)
        val type = o.get("type")?.asString
        when (type) {
            "delta" -> {
                val t = o.get("text")?.asString ?: ""
                if (t.length > 0) {
                    buf.append(t)
                    // Deltas are batched so the callback is not invoked for every tiny fragment.
                    if (buf.length >= 4) flushDeltas(buf, onDelta)
                }
            }
            "done" -> {
                flushDeltas(buf, onDelta)
                done = ChatResponse(
                    requestId = o.get("request_id")?.asString ?: "",
                    reply = o.get("reply")?.asString ?: "",
                    creditsBalance = o.get("credits_balance")?.asInt ?: 0,
                    creditsDeducted = o.get("credits_deducted")?.asInt ?: 0,
                    assistantMessageId = o.get("assistant_message_id")?.asString,
                    sessionId = o.get("session_id")?.asString,
                    error = o.get("error")?.asString,
                )
            }
        }
    }
    // Sends any text still buffered, including deltas that came after the last "done" line.
    flushDeltas(buf, onDelta)
    if (done != null) {
        done!!.error?.let { e ->
            throw ChatHttpException(0, e)
        }
        return done!!
    }
    throw ChatHttpException(0, "stream missing done line")
}

private suspend fun flushDeltas(buf: StringBuilder, onDelta: (String) -> Unit) {
    if (buf.length == 0) return
    val batch = buf.toString()
    // The buffer is cleared before the callback, so a failing callback never resends the same
    // batch.
    buf.setLength(0)
    try {
        // The callback runs on the main dispatcher.
        withContext(Dispatchers.Main) { onDelta(batch) }
    } catch (e: Exception) { logChatError("ChatImageHttp.flushDeltas", e, mapOf("batchLen" to batch.length)); throw e }
}
