/*
 * Immutable state for a chat screen: the user, the model list and choice, the mode, the composer
 * text with an optional compressed image, and flags and ids for sending, streaming, errors and
 * retry.
 */
package com.quaneno.app.ui.viewmodels

import com.quaneno.app.data.ImageCompression
import com.quaneno.app.data.ModelDto
import com.quaneno.app.data.UserDto
import com.quaneno.app.ui.screens.ChatMode

/**
 * Every field has a default, so ChatUiState() gives a blank state with models still null rather
 * than empty, CHAT mode and all flags false.
 */
data class ChatUiState(
    val header: String = "",
    val me: UserDto? = null,
    val models: List<ModelDto>? = null,
    val selectedModelId: String? = null,
    val currentMode: ChatMode = ChatMode.CHAT,
    val chatSessionId: String = "",
    val composer: String = "",
    val attachedImage: ImageCompression.Result? = null,
    val sending: Boolean = false,
    val loadError: String? = null,
    val sendError: String? = null,
    val isCurrentTurnStreaming: Boolean = false,
    val showGenerating: Boolean = false,
    val compressingImage: Boolean = false,
    val inflightRequestId: String? = null,
    val inflightWithPhoto: Boolean = false,
    val pendingRetryText: String? = null,
    val currentTurnAnchorMessageId: String? = null,
    val bookIsInternal: Boolean = false,
    val hasSentMessages: Boolean = false,
)
