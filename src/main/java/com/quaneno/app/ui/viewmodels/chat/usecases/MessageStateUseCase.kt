package com.quaneno.app.ui.viewmodels.chat.usecases

import android.util.Log
import app.chat.logChatError
import com.quaneno.app.data.MessageDto
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Manages core message state operations.
 */
class MessageStateUseCase {
    
    /**
     * Add a user message to the messages list.
     */
    fun addUserMessage(messages: MutableStateFlow<List<MessageDto>>, message: MessageDto) {
        val currentState = messages.value
        // Assigning a new list instead of mutating the current one gives the StateFlow an unequal
        // value, so it emits.
        messages.value = buildList(currentState.size + 1) {
            addAll(currentState)
            add(message)
        }
    }
    
    /**
     * Add an assistant message to the messages list.
     */
    fun addAssistantMessage(messages: MutableStateFlow<List<MessageDto>>, message: MessageDto) {
        val currentState = messages.value
        messages.value = buildList(currentState.size + 1) {
            addAll(currentState)
            add(message)
        }
    }
    
    /**
     * Update a specific message in the list.
     */
    fun updateMessage(
        messages: MutableStateFlow<List<MessageDto>>,
        id: String,
        transform: (MessageDto) -> MessageDto
    ) {
        try {
            val currentMessages = messages.value
            // Only the first message with this id is replaced. Later duplicates keep their old
            // content.
            val index = currentMessages.indexOfFirst { it.id == id }
            if (index >= 0) {
                val currentMessage = currentMessages[index]
                val updatedMessage = transform(currentMessage)
                
                // Create a new list with the updated message
                val newList = currentMessages.mapIndexed { i, msg ->
                    if (i == index) updatedMessage else msg
                }
                
                // Update state
                messages.value = newList
            } else {
                // An unknown id is logged and ignored, and the list stays as it was.
                val message = "Message $id not found in list of ${currentMessages.size} messages"
                Log.w("FeroChat", "MessageStateUseCase.updateMessage | $message")
            }
        } catch (e: Exception) {
            logChatError("updateMessage", e, mapOf(
                "messageId" to id,
                "messageCount" to messages.value.size
            ))
            // Rethrown after logging, so a failing transform reaches the caller with the list
            // unchanged.
            throw e
        }
    }
    
    /**
     * Remove the last streaming assistant message from the list.
     */
    fun removeStreamingMessage(messages: MutableStateFlow<List<MessageDto>>): Boolean {
        val currentMessages = messages.value
        // Only the most recent streaming assistant message is removed. False means none matched.
        val idx = currentMessages.indexOfLast { msg ->
            msg.role == "assistant" && msg.status == "streaming"
        }
        if (idx < 0) return false
        
        messages.value = currentMessages.filterIndexed { i, _ -> i != idx }
        return true
    }
    
    /**
     * Put an error text into a message and mark it failed, so it no longer shows as streaming.
     */
    fun updateMessageError(messages: MutableStateFlow<List<MessageDto>>, id: String, error: String) =
        updateMessage(messages, id) { it.copy(content = error, status = "error") }

    /**
     * Remove a specific message from the list.
     */
    fun removeMessage(messages: MutableStateFlow<List<MessageDto>>, id: String) {
        val currentMessages = messages.value
        // Drops every message with this id. An unknown id yields an equal list, so collectors see
        // no change.
        messages.value = currentMessages.filter { it.id != id }
    }
    
    /**
     * Replace all messages.
     */
    fun replaceAllMessages(messages: MutableStateFlow<List<MessageDto>>, newMessages: List<MessageDto>) {
        messages.value = newMessages
    }
    
    /**
     * Clear all messages and exam drafts.
     */
    fun clearAllMessages(messages: MutableStateFlow<List<MessageDto>>, examDrafts: SnapshotStateMap<*, *>) {
        messages.value = emptyList()
        examDrafts.clear()
    }
}
