package com.quaneno.app.ui.viewmodels.chat.usecases

import com.quaneno.app.data.MessageDto
import com.quaneno.app.data.ModelDto
import com.quaneno.app.data.UserDto

/**
 * Session data container.
 */
data class SessionData(
    val user: UserDto?,
    val models: List<ModelDto>?,
    val selectedModelId: String?,
    val header: String,
    val bookIsInternal: Boolean,
    val messages: List<MessageDto>,
    val hasSentMessages: Boolean,
    val loadError: String?
)
