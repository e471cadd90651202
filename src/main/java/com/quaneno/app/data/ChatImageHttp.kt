/*
 * Sends a chat image with its form fields to the chat image endpoint as a multipart POST and turns
 * the NDJSON reply stream into a ChatResponse. postChatImageStream builds and runs the request,
 * rejects failed responses, reports the response's request id, then hands the body reader to
 * consumeChatImageNdjson. That parser buffers text deltas and passes them to the caller through
 * flushDeltas. It returns the final done record. The request id and delta callbacks both run on
 * the main dispatcher, while the network call runs on the IO dispatcher.
 */
package com.quaneno.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.BufferedReader
import java.io.InputStreamReader
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.chat.logChatError

/**
 * Multipart upload of a chat image with the reply streamed back as NDJSON.
 */
object ChatImageHttp {
    /**
     * Optional fields such as session, filename, sizes and dimensions are sent only when non-null.
     * The Idempotency-Key header is likewise sent only when a key is given.
     */
    suspend fun postChatImageStream(
        client: OkHttpClient,
        baseUrl: String,
        bearer: String,
        upload: ChatImageUpload,
        idempotencyKey: String?,
        onRequestId: suspend (String?) -> Unit = {},
        onDelta: (String) -> Unit,
    ): ChatResponse {
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("book_id", upload.bookId)
            addFormDataPart("model_id", upload.modelId)
            addFormDataPart("text", upload.text)
            addFormDataPart("stream", "true")
            addFormDataPart("mode", upload.mode)
            upload.sessionId?.let { addFormDataPart("session_id", it) }
            upload.originalFilename?.let { addFormDataPart("original_filename", it) }
            upload.originalSizeBytes?.let { addFormDataPart("original_size", it.toLong().toString()) }
            upload.compressedSizeBytes?.let { addFormDataPart("compressed_size", it.toLong().toString()) }
            upload.width?.let { addFormDataPart("width", it.toString()) }
            upload.height?.let { addFormDataPart("height", it.toString()) }
            addFormDataPart("mime_type", upload.mimeType)
            addPart(
                MultipartBody.Part.createFormData(
                    "image",
                    upload.imageFile.name,
                    upload.imageFile.asRequestBody(upload.mimeType.toMediaTypeOrNull()),
                ),
            )
        }.build()

        val req = Request.Builder()
            .url(baseUrl.trimEnd('/') + "/chat/image")
            .post(multipart)
            .header("Authorization", bearer)
            .apply { idempotencyKey?.let { header("Idempotency-Key", it) } }
            .build()

        return withContext(Dispatchers.IO) {
            // execute() blocks, which is why it sits inside the IO context. use closes the
            // response on success and on every throw.
            client.newCall(req).execute().use { resp ->
                val code = resp.code
                if (!resp.isSuccessful) {
                    // The error body is read fully and logged with the HTTP code before the
                    // exception leaves this method.
                    val body = resp.body?.string().orEmpty()
                    val ex = ChatHttpException(code, body)
                    logChatError(
                        "ChatImageHttp.postChatImageStream",
                        ex,
                        mapOf("http" to code),
                    )
                    throw ChatHttpException(code, body)
                }
                // The request id is reported before any delta, and it may be null when the header
                // is absent.
                val requestId = resp.header("X-Chat-Request-Id")
                // The request id callback runs on the main thread.
                withContext(Dispatchers.Main) { onRequestId(requestId) }
                // Failures that are not HTTP statuses use code 0, here and in the parser.
                val src = resp.body?.byteStream() ?: throw ChatHttpException(0, "empty body")
                BufferedReader(InputStreamReader(src, Charsets.UTF_8)).use { reader ->
                    try {
                        consumeChatImageNdjson(reader, onDelta)
                    } catch (e: Exception) {
                        // Parse and callback failures are logged with the request id and rethrown
                        // unchanged.
                        logChatError(
                            "ChatImageHttp.consumeNdjson",
                            e,
                            mapOf("requestId" to requestId, "phase" to "image"),
                        )
                        throw e
                    }
                }
            }
        }
    }
}


/**
 * Reads every line until end of stream rather than stopping at "done", so a later done line
 * replaces an earlier one. Types other than delta and done are ignored.
 */
internal suspend fun consumeChatImageNdjson(reader: BufferedReader, onDelta: (String) -> Unit): ChatResponse {
    var done: ChatResponse? = null
    val buf = StringBuilder()
    while (true) {
        val line = reader.readLine() ?: break
        if (line.isBlank()) continue
        // A line that is not a JSON object throws out of the loop.
        val o = gson.fromJson(line, JsonObject::class.java)
        val type = o.get("type")?.asString
        when (type) {
            "delta" -> {
                val t = o.get("text")?.asString ?: ""
                // Deltas with a missing or empty text are skipped. For example, "Hi" is held
                // because its length is 2, then "the" makes "Hithe", whose length of 5 triggers a
                // flush.
                if (t.length > 0) {
                    buf.append(t)
                    // Deltas are batched so the callback is not invoked for every tiny fragment.
                    if (buf.length >= 4) flushDeltas(buf, onDelta)
                }
            }
            "done" -> {
                // Pending text is flushed first so the caller has every delta before the done
                // record is built.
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
    // Delivers text that arrived after the last done line, or in a stream with no done line at
    // all.
    flushDeltas(buf, onDelta)
    if (done != null) {
        // An error field turns a done record into an exception, and this happens only after all
        // deltas were delivered.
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
    // The buffer is cleared before the callback runs, so a throwing callback does not cause the
    // batch to be resent.
    buf.setLength(0)
    try {
        withContext(Dispatchers.Main) { onDelta(batch) }
    } catch (e: Exception) { logChatError("ChatImageHttp.flushDeltas", e, mapOf("batchLen" to batch.length)); throw e }
}
