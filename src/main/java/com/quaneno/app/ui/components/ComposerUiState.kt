/*
 * Holds the composer's raw input and status fields and derives typing, stop and send flags from
 * them as getters, so every read reflects the current field values.
 */
package com.quaneno.app.ui.components

data class ComposerUiState(
    val text: String,
    val online: Boolean,
    val sending: Boolean,
    val generating: Boolean,
    val creditsAvailable: Boolean,
    val hasEnoughCredits: Boolean,
    val selectedTeacherCreditCost: Int,
    val failedMessage: String?,
    val errorText: String?,
    val hasImageAttachment: Boolean = false,
    val compressingImage: Boolean = false
) {
    val trimmedText: String
        get() = text.trim()
    val hasText: Boolean
        get() = trimmedText.isNotEmpty()
    val showStop: Boolean
        get() = sending || generating
    val canType: Boolean
        get() = !compressingImage
    /**
     * Example: text of only spaces and no image gives hasText false, so canSend is false even when
     * online with enough credits.
     */
    val canSend: Boolean
        get() = online && !showStop && !compressingImage && creditsAvailable && hasEnoughCredits && (hasImageAttachment || hasText)
}
