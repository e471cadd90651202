/*
 * Runs one chat send turn on ChatViewModel and holds the small state helpers it uses.
 * sendMessageBody marks the UI as sending and adds a local user message plus an empty "streaming"
 * assistant message. For a text turn it also saves a pending turn. It then sends through the image
 * or text use case, passing a StreamThrottle bound to the assistant message id. On success it
 * applies credits and the session id and finalizes the assistant message. On failure it either
 * hands a text turn to pending-turn recovery or removes both messages and keeps the text for
 * retry.
 */
package com.quaneno.app.ui.viewmodels

import app.chat.logChatError
import androidx.lifecycle.viewModelScope
import app.chat.StreamThrottle
import com.google.gson.JsonObject
import com.quaneno.app.R
import com.quaneno.app.data.ActiveChatSession
import com.quaneno.app.data.ChatResponse
import com.quaneno.app.data.ImageCompression
import com.quaneno.app.data.MessageDto
import com.quaneno.app.data.PendingChatTurn
import kotlinx.coroutines.flow.update
import java.io.IOException
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Rewrites only the content of the message with this id and leaves every other field as it was.
 */
internal fun ChatViewModel.updateMessageContent(messageId: String, content: String) {
    updateMessage(messageId) { msg -> withStreamingContent(content, msg) }
}

/**
 * Keeps status untouched, so a message being streamed stays "streaming".
 */
internal fun withStreamingContent(content: String, msg: MessageDto) = msg.copy(content = content)

/**
 * Ends a streamed message by setting the final text and the response's structured content, and by
 * marking its status "done".
 */
internal fun completeStreamingMessage(
    response: ChatResponse,
    content: String,
    msg: MessageDto,
) = msg.copy(content = content, structuredContent = response.structuredContent, status = "done")

internal fun ChatViewModel.setSendingStarted() {
    // Clears the composer and any earlier error or retry text as a new send begins.
    _uiState.update { it.copy(composer = "", sending = true, sendError = null, pendingRetryText = null, showGenerating = true) }
}

internal fun ChatViewModel.setSendingFinished() {
    // Also drops the in-flight request id and photo flag, so nothing points at the finished
    // request.
    _uiState.update { it.copy(sending = false, showGenerating = false, inflightRequestId = null, inflightWithPhoto = false) }
}

/** Puts text back into the composer. */
internal fun ChatViewModel.setInputTextWithRestore(text: String) {
    _uiState.update { it.copy(composer = text) }
}

/** Keeps the text of a failed send for a retry. */
internal fun ChatViewModel.setInputTextOnError(text: String) {
    _uiState.update { it.copy(pendingRetryText = text) }
}

internal suspend fun ChatViewModel.sendMessageBody(
    trimmed: String,
    image: ImageCompression.Result?,
    withImage: Boolean,
    structuredContent: JsonObject?,
) {
    // Sending starts before the empty-input check, so the early return below has to undo it.
    setSendingStarted()
    val localMessageId = UUID.randomUUID().toString()
    val assistantMessageId = UUID.randomUUID().toString()
    // requestId is also the key under which the pending turn is saved and later cleared.
    val requestId = UUID.randomUUID().toString()
    val createdAt = Instant.now().toString()
    // A file that no longer exists leaves imageLocalUri null instead of pointing at a missing
    // file.
    val localImageUriString = image?.file
        ?.takeIf { it.exists() }
        ?.let(imageUploadUseCase::fileUriString)

    val throttle = StreamThrottle(viewModelScope, ChatStringFunction(0, this, assistantMessageId))

    // Empty text with no image adds no messages and just resets the sending flags.
    if (trimmed.isEmpty() && !withImage) {
        setSendingFinished()
        return
    }

    // Set once a network failure hands the turn over to pending-turn recovery, which keeps the sending state.
    var handedToRecovery = false
    try {
        // The stored text for a photo-only send comes from a string resource. For a help chat or
        // an internal book this is chat_message_photo_help, otherwise chat_message_photo. The use
        // cases still receive the raw, possibly empty, trimmed text.
        val textToSend = trimmed.ifEmpty {
            appContext.getString(
                if (!isHelpChat && _uiState.value.bookIsInternal) {
                    R.string.chat_message_photo_help
                } else if (!isHelpChat) {
                    R.string.chat_message_photo
                } else {
                    R.string.chat_message_photo_help
                }
            )
        }
        val chatMode = _uiState.value.currentMode.apiValue
        messageStateUseCase.addUserMessage(
            _messages,
            MessageDto(
                id = localMessageId,
                role = "user",
                content = textToSend,
                createdAt = createdAt,
                structuredContent = structuredContent,
                imageLocalUri = localImageUriString,
                mode = chatMode,
            ),
        )
        messageStateUseCase.addAssistantMessage(
            _messages,
            MessageDto(id = assistantMessageId, role = "assistant", content = "", createdAt = createdAt, status = "streaming", mode = chatMode),
        )
        // The user message is the anchor of the current turn until it finishes or fails.
        _uiState.update {
            it.copy(
                isCurrentTurnStreaming = true,
                inflightRequestId = requestId,
                inflightWithPhoto = withImage,
                currentTurnAnchorMessageId = localMessageId,
            )
        }

        // Only text turns are persisted, so they can be recovered after a connection failure.
        val pendingTurn = if (withImage) {
            null
        } else {
            // The turn is saved before the network call so the IOException path below can find it
            // by requestId.
            PendingChatTurn(requestId, requestId, _uiState.value.chatSessionId, bookId.toString(), localMessageId, assistantMessageId, textToSend, chatMode, createdAt)
                .also { appPrefsDataStore.setPendingChatTurn(it) }
        }

        val response = if (image != null) {
            // A missing model throws here, and the generic catch then removes both new messages.
            val modelId = _uiState.value.selectedModelId
                ?: throw IllegalStateException("model required for image chat")
            sendMessageUseCase.sendImageMessage(
                trimmed,
                image,
                bookId,
                _uiState.value.chatSessionId,
                modelId,
                _uiState.value.currentMode,
                requestId,
                throttle,
                { id -> _uiState.update { s -> s.copy(inflightRequestId = id) } },
                { _uiState.update { s -> s.copy(showGenerating = true) } },
            )
        } else {
            sendMessageUseCase.sendTextMessage(
                trimmed,
                bookId,
                _uiState.value.chatSessionId,
                _uiState.value.selectedModelId,
                _uiState.value.currentMode,
                requestId,
                requestId,
                throttle,
                structuredContent,
                { id -> _uiState.update { s -> s.copy(inflightRequestId = id) } },
                { _uiState.update { s -> s.copy(showGenerating = true) } },
            )
        }
        _uiState.update { it.copy(showGenerating = false) }
        // The balance returned by the server replaces both the in-memory profile value and the
        // repository copy.
        _uiState.update { s -> s.copy(me = s.me?.copy(creditsBalance = response.creditsBalance)) }
        userRepository.updateCredits(response.creditsBalance)
        // A blank or null session id keeps the current session. A real one is stored in UI state,
        // in the saved state handle and as the active session.
        response.sessionId?.takeIf { it.isNotBlank() }?.let {
            _uiState.update { s -> s.copy(chatSessionId = it) }
            savedStateHandle["chat_session_id"] = it
            ActiveChatSession.setActive(sessionId = it, bookId = bookId.toString())
        }
        // The final text is taken from the throttle given the full reply, and then the assistant
        // message is marked done.
        val finalContent = throttle.takeBuffered(response.reply)
        updateMessage(assistantMessageId) { msg -> completeStreamingMessage(response, finalContent, msg) }
        // The saved turn is cleared only after a successful finish, so recovery never replays a
        // completed text turn.
        if (pendingTurn != null) appPrefsDataStore.clearPendingChatTurn(pendingTurn.requestId)
        _uiState.update { it.copy(isCurrentTurnStreaming = false, currentTurnAnchorMessageId = null, hasSentMessages = true) }
        // The attachment is cleared without deleting its file.
        if (image != null) clearAttachment(deleteFile = false)
    } catch (ce: CancellationException) {
        // Cancellation is rethrown so it propagates rather than being logged and shown as a send
        // error.
        throw ce
    } catch (ex: Exception) {
        logChatError(
            operation = "sendMessage.failed",
            error = ex,
            context = mapOf(
                "userMessageId" to localMessageId,
                "assistantMessageId" to assistantMessageId,
                "withImage" to withImage,
                "historySize" to _messages.value.size,
                "streamBufferLen" to throttle.bufferLength,
            ),
        )
        // Reset runs after logging, so the logged buffer length is the one at the moment of
        // failure.
        throttle.reset()
        refreshCatalogAfterNotFound(ex)
        val errorMsg = sendMessageUseCase.generateErrorMessage(ex, appContext)
        // A text turn that fails with an IOException keeps its messages. Recovery runs only when
        // the stored turn still has this requestId. Otherwise handedToRecovery stays false and
        // finally resets sending.
        if (!withImage && ex is IOException) {
            appPrefsDataStore.getPendingChatTurn()?.takeIf { it.requestId == requestId }?.let {
                handedToRecovery = true
                recoverPendingTurn(it)
            }
            _uiState.update { it.copy(sendError = errorMsg) }
        } else {
            // For any other failure, the turn is undone: both messages are removed, the saved turn
            // is cleared, and the trimmed text is kept for retry.
            removeMessage(localMessageId)
            removeMessage(assistantMessageId)
            appPrefsDataStore.clearPendingChatTurn(requestId)
            _uiState.update {
                it.copy(
                    sendError = errorMsg,
                    isCurrentTurnStreaming = false,
                    showGenerating = false,
                    pendingRetryText = trimmed,
                    currentTurnAnchorMessageId = null,
                )
            }
        }
    } finally {
        // When recovery took over, the sending state stays on for it to finish.
        if (!handedToRecovery) setSendingFinished()
    }
}
