/*
 * Sends chat messages, either text or an image with text, as streaming HTTP requests, hands each
 * streamed chunk to a StreamThrottle, and turns failures into user-facing strings. Each send
 * method builds its request once and reads the access token from SessionStore. It then calls
 * onGeneratingStarted and starts the stream. On a 401 it refreshes through FeroApi, writes both
 * new tokens back to the shared session, signals start again and retries once with the same body
 * and idempotency key. Any other HTTP error is reported and rethrown, and generateErrorMessage
 * maps these exceptions to display text.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import com.quaneno.app.R
import com.quaneno.app.data.ChatHttp
import com.quaneno.app.data.ChatHttpException
import com.quaneno.app.data.ChatImageHttp
import com.quaneno.app.data.ChatImageUpload
import com.quaneno.app.data.ChatRequest
import com.quaneno.app.data.ChatResponse
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.ImageCompression
import com.quaneno.app.data.RefreshRequest
import com.quaneno.app.data.SessionStore
import com.quaneno.app.data.bearerAuthorization
import com.quaneno.app.ui.screens.ChatMode
import okhttp3.OkHttpClient
import diagnostics.ErrorReporter
import app.chat.StreamThrottle
import java.util.UUID

/**
 * The session is shared state: a successful refresh overwrites both tokens there, so every later
 * caller using the same SessionStore sees the new pair.
 */
class SendMessageUseCase(
    private val api: FeroApi,
    private val httpClient: OkHttpClient,
    private val session: SessionStore,
) {
    /**
     * Resolved once per instance, so both streaming endpoints and their retries use the same base
     * URL.
     */
    private val baseUrl = com.quaneno.app.BuildConfig.baseUrl()

    suspend fun sendTextMessage(
        text: String,
        bookId: UUID,
        sessionId: String,
        modelId: String?,
        mode: ChatMode,
        idem: String,
        requestId: String,
        streamThrottle: StreamThrottle,
        structuredContent: JsonObject? = null,
        onRequestId: (String) -> Unit,
        onGeneratingStarted: () -> Unit,
    ): ChatResponse {
        // Built before the try so the retry sends the identical request object rather than
        // rebuilding it.
        val request = ChatRequest(
            requestId = requestId,
            bookId = bookId.toString(),
            message = text,
            structuredContent = structuredContent,
            modelId = modelId,
            sessionId = sessionId,
            mode = mode.apiValue,
        )
        // error() throws IllegalStateException here, outside the try, so a missing token is
        // neither reported nor retried; generateErrorMessage would show its message text.
        val token = session.accessToken ?: error("No access token available")

        return try {
            // Called before the stream starts and again before a retry, so a caller can see this
            // callback twice in one send.
            onGeneratingStarted()
            // When the server supplies no request id, the callback receives the caller's requestId
            // instead, so onRequestId always gets a non-null value.
            ChatHttp.postChatStream(
                client = httpClient,
                baseUrl = baseUrl,
                bearer = bearerAuthorization(token),
                body = request,
                idempotencyKey = idem,
                onRequestId = { onRequestId(it ?: requestId) },
                onDelta = { chunk ->
                    forwardTextChunk(streamThrottle, chunk)
                },
            )
        } catch (e: ChatHttpException) {
            // Only 401 leads to a refresh; for example a 402 or 500 is reported with its code and
            // rethrown unchanged.
            if (e.code != 401) {
                ErrorReporter.report("sendTextMessage", e, mapOf("http" to e.code))
                throw e
            }
            // Access token expired: refresh it once and retry the same request.
            Log.w("FeroChat", "sendTextMessage | 401 — refreshing token")
            // Without a refresh token the original 401 is rethrown, and exceptions from
            // api.refresh propagate as they are; neither path is reported.
            val refresh = session.refreshToken ?: throw e
            val tr = api.refresh(RefreshRequest(refresh))
            // Both tokens are stored before the retry, because the refresh response replaces the
            // refresh token as well.
            session.accessToken = tr.accessToken
            session.refreshToken = tr.refreshToken
            onGeneratingStarted()
            // This second call sits outside any try, so its failures, including another 401, go
            // straight to the caller: at most one refresh per send.
            ChatHttp.postChatStream(
                client = httpClient,
                baseUrl = baseUrl,
                bearer = bearerAuthorization(tr.accessToken),
                body = request,
                idempotencyKey = idem,
                onRequestId = { onRequestId(it ?: requestId) },
                onDelta = { chunk -> forwardTextChunk(streamThrottle, chunk) },
            )
        }
    }

    /**
     * Unlike the text path there is no requestId parameter, so onRequestId may receive null from
     * the server unchanged.
     */
    suspend fun sendImageMessage(
        text: String,
        image: ImageCompression.Result,
        bookId: UUID,
        sessionId: String,
        modelId: String,
        mode: ChatMode,
        idem: String,
        streamThrottle: StreamThrottle,
        onRequestId: (String?) -> Unit,
        onGeneratingStarted: () -> Unit,
    ): ChatResponse {
        // The upload points at image.file, so the retry sends the same file again; it must still
        // exist after the first attempt.
        val upload = ChatImageUpload(
            bookId = bookId.toString(),
            modelId = modelId,
            text = text,
            sessionId = sessionId,
            imageFile = image.file,
            mimeType = image.mimeType,
            originalFilename = image.originalFilename,
            originalSizeBytes = image.originalSizeBytes,
            compressedSizeBytes = image.compressedSizeBytes,
            width = image.width,
            height = image.height,
            mode = mode.apiValue,
        )
        val token = session.accessToken ?: error("No access token available")

        return try {
            onGeneratingStarted()
            ChatImageHttp.postChatImageStream(
                client = httpClient,
                baseUrl = baseUrl,
                bearer = bearerAuthorization(token),
                upload = upload,
                idempotencyKey = idem,
                onRequestId = { onRequestId(it) },
                onDelta = { chunk ->
                    forwardImageChunk(streamThrottle, chunk)
                },
            )
        } catch (e: ChatHttpException) {
            if (e.code != 401) {
                ErrorReporter.report("sendImageMessage", e, mapOf("http" to e.code))
                throw e
            }
            // Access token expired: refresh it once and retry the same upload.
            Log.w("FeroChat", "sendImageMessage | 401 — refreshing token")
            val refresh = session.refreshToken ?: throw e
            val tr = api.refresh(RefreshRequest(refresh))
            session.accessToken = tr.accessToken
            session.refreshToken = tr.refreshToken
            onGeneratingStarted()
            ChatImageHttp.postChatImageStream(
                client = httpClient,
                baseUrl = baseUrl,
                bearer = bearerAuthorization(tr.accessToken),
                upload = upload,
                idempotencyKey = idem,
                onRequestId = { onRequestId(it) },
                onDelta = { chunk -> forwardImageChunk(streamThrottle, chunk) },
            )
        }
    }

    /**
     * The three network exception types are IOException subclasses, so their branch must precede
     * the IOException branch; both return chat_network_error and differ only in what they log.
     */
    fun generateErrorMessage(e: Exception, context: Context): String {
        return when (e) {
            is java.net.UnknownHostException,
            is java.net.ConnectException,
            is java.net.SocketTimeoutException,
            -> {
                Log.w("FeroChat", "generateErrorMessage | Network error: ${e.javaClass.simpleName}")
                context.getString(R.string.chat_network_error)
            }
            is java.io.IOException -> {
                Log.w("FeroChat", "generateErrorMessage | IO error: ${e.message}")
                context.getString(R.string.chat_network_error)
            }
            is ChatHttpException -> when (e.code) {
                // For example 402 maps to the credits message, and 500, 502, 503 and 504 to server
                // unreachable, while 501 falls to the else branch.
                402 -> context.getString(R.string.chat_not_enough_credits)
                502, 503, 504, 500 -> context.getString(R.string.chat_server_unreachable)
                else -> when {
                    // Only an exact "photo_extract_failed" body gets a localized string; any other
                    // non-blank body, say "bad input" with code 400, is shown raw.
                    e.body == "photo_extract_failed" -> context.getString(R.string.chat_photo_extract_failed)
                    e.body.isNotBlank() -> e.body
                    else -> e.message ?: context.getString(R.string.chat_composer_failed)
                }
            }
            else -> e.message ?: context.getString(R.string.chat_composer_failed)
        }
    }

    /**
     * Both helpers do the same thing and append the chunk as it is.
     */
    companion object {
        /** Hands one streamed chunk of an image reply to the throttle. */
        @JvmStatic
        fun forwardImageChunk(streamThrottle: StreamThrottle, chunk: String) = streamThrottle.append(chunk)

        /** Hands one streamed chunk of a text reply to the throttle. */
        @JvmStatic
        fun forwardTextChunk(streamThrottle: StreamThrottle, chunk: String) = streamThrottle.append(chunk)
    }
}
