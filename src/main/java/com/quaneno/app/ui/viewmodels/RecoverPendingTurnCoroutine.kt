/*
 * Recovers one pending chat turn for a ChatViewModel by working directly on its state flow,
 * message list, use cases, preferences and user repository. It first shows the turn and sets the
 * sending, streaming and polling flags. It then asks for the turn's status about once a second. A
 * completed turn refreshes messages and credits and leaves cleanup to finishPendingRecovery. A
 * failed or cancelled turn removes the assistant placeholder, clears the stored turn and shows the
 * server error. If the attempts run out, a server-unreachable message is shown.
 */
package com.quaneno.app.ui.viewmodels

import android.util.Log
import com.quaneno.app.R
import com.quaneno.app.data.ChatResponse
import com.quaneno.app.data.MessageDto
import com.quaneno.app.data.PendingChatTurn
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Recovers a [PendingChatTurn] by polling its status until it completes, fails
 * or is cancelled. On completion the message history is re-fetched (or the
 * returned result is applied directly) so the placeholder reflects the
 * assistant's reply.
 */
internal class RecoverPendingTurnCoroutine(
    private val model: ChatViewModel,
    private val turn: PendingChatTurn,
) {
    suspend fun recoverPendingTurn() {
        model.ensurePendingTurnVisible(turn)
        model._uiState.update {
            it.copy(
                isSending = true,
                isStreaming = true,
                isPolling = true,
                pendingRequestId = turn.requestId,
                pendingUserMessageId = turn.userMessageId
            )
        }

        // This is used as an attempt count. With 600 attempts and a one-second delay each, polling
        // lasts about ten minutes plus request time.
        val pollTimeoutMs = (10 * 60).toLong()
        repeat(pollTimeoutMs.toInt()) {
            try {
                // Any other status, such as one still in progress, matches no branch and falls
                // through to the delay.
                val status = model.sessionManagementUseCase.getChatTurnStatus(turn.requestId)
                when (status.status) {
                    "completed" -> {
                        val refreshed = model.sessionManagementUseCase.loadSessionHistory(turn.sessionId)
                        // The full history takes priority; the result is written into the
                        // placeholder only when the reloaded history is empty.
                        if (refreshed.isNotEmpty()) {
                            model.messageStateUseCase.replaceAllMessages(model._messages, refreshed)
                        } else {
                            status.result?.let { result ->
                                model.updateMessage(turn.assistantMessageId) { applyResponseToMessage(result, it) }
                            }
                        }
                        // This runs after either branch; without a result, the credit balance is
                        // left unchanged.
                        status.result?.let { result ->
                            model._uiState.update {
                                it.copy(
                                    me = it.me?.copy(creditsBalance = result.creditsBalance)
                                )
                            }
                            model.userRepository.updateCredits(result.creditsBalance)
                        }
                        model.finishPendingRecovery(turn.requestId)
                        return
                    }
                    "failed", "cancelled" -> {
                        model.removeMessage(turn.assistantMessageId)
                        model.appPrefsDataStore.clearPendingChatTurn(turn.requestId)
                        model._uiState.update {
                            it.copy(
                                isSending = false,
                                isStreaming = false,
                                isPolling = false,
                                pendingRequestId = null,
                                pendingUserMessageId = null,
                                error = status.error
                            )
                        }
                        return
                    }
                }
            } catch (e: Exception) {
                // A failed status request is only logged, and it still uses up one of the 600
                // attempts.
                Log.w("FeroChat", "recoverPendingTurn | Status unavailable: ${e.message}")
            }
            delay(1000)
        }

        // This is reached only when no attempt saw a terminal status; the placeholder and stored
        // turn are not touched here.
        model._uiState.update {
            it.copy(
                isSending = false,
                isStreaming = false,
                isPolling = false,
                pendingRequestId = null,
                pendingUserMessageId = null,
                error = model.appContext.getString(R.string.chat_server_unreachable)
            )
        }
    }

    private companion object {
        /** Fills the placeholder message with the reply and marks it done. */
        fun applyResponseToMessage(response: ChatResponse, dto: MessageDto): MessageDto = dto.copy(
            reply = response.reply,
            structuredContent = response.structuredContent,
            status = "done"
        )
    }
}
