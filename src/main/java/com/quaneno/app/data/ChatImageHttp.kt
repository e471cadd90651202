package com.quaneno.app.data

import app.chat.ChatMessageComposables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Multipart upload of a chat image with the reply streamed back as NDJSON.
 */
object ChatImageHttp {
    /**
     * Returns what consumeChatImageNdjson builds from the stream; throws ChatHttpException on a
     * non-2xx status or a missing body.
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
            // An unparsable mime type gives a null media type, so the image part then has no
            // content type.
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

        // execute() blocks, so the call runs on the IO dispatcher; use closes the response on
        // every path, including throws.
        return withContext(Dispatchers.IO) {
            client.newCall(req).execute().use { resp ->
                val code = resp.code
                // Any non-2xx status reads the whole error body for the log and the exception, and
                // no stream is parsed.
                if (!resp.isSuccessful) {
                    val body = resp.body?.string().orEmpty()
                    val ex = ChatHttpException(code, body)
                    ChatMessageComposables.logChatError(
                        "ChatImageHttp.postChatImageStream",
                        ex,
                        mapOf("http" to code),
                    )
                    throw ChatHttpException(code, body)
                }
                val requestId = resp.header("X-Chat-Request-Id")
                // The request id callback runs on the main thread.
                withContext(Dispatchers.Main) { onRequestId(requestId) }
                // A missing body is thrown with code 0, so callers can tell it apart from a real
                // HTTP status.
                val src = resp.body?.byteStream() ?: throw ChatHttpException(0, "empty body")
                BufferedReader(InputStreamReader(src, Charsets.UTF_8)).use { reader ->
                    try {
                        consumeChatImageNdjson(reader, onDelta)
                    } catch (e: Exception) {
                        ChatMessageComposables.logChatError(
                            "ChatImageHttp.consumeNdjson",
                            e,
                            mapOf("requestId" to requestId, "phase" to "image"),
                        )
                        // Parse failures are logged with the request id, then rethrown unchanged
                        // to the caller.
                        throw e
                    }
                }
            }
        }
    }
}
