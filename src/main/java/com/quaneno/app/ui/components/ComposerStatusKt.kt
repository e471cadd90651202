/*
 * Turns raw voice, send, network and credit flags into one ComposerStatus or none. It only selects
 * and packs values: every message and label shown is passed in by the caller.
 */
@file:JvmName("ComposerStatusKt")

package com.quaneno.app.ui.components

/**
 * Picks the status shown above the composer; voice state wins first, then send
 * failures, connectivity, credits, generation and mode changes, in that order.
 */
fun resolveComposerStatus(
    voiceState: VoiceUiState,
    recordingSeconds: Int,
    voiceRms: Float,
    voiceCancelArmed: Boolean,
    voicePartialText: String?,
    slideCancelLabel: String,
    releaseCancelLabel: String,
    pendingRetryText: String?,
    sendError: String?,
    failedFallback: String,
    retryLabel: String,
    restoreLabel: String,
    online: Boolean,
    creditsAvailable: Boolean,
    creditsUnavailableMessage: String,
    hasEnoughCredits: Boolean,
    generating: Boolean,
    offlineMessage: String,
    lowCreditsMessage: String,
    upgradeLabel: String?,
    generatingMessage: String,
    transcribingMessage: String,
    modeChangedMessage: String?
): ComposerStatus? {
    if (voiceState == VoiceUiState.Listening) {
        return ComposerStatus.Recording(
            seconds = recordingSeconds,
            rms = voiceRms,
            slideCancelLabel = slideCancelLabel,
            releaseCancelLabel = releaseCancelLabel,
            cancelArmed = voiceCancelArmed,
            partialPreview = voicePartialText
        )
    }
    if (voiceState == VoiceUiState.Processing) {
        return ComposerStatus.Transcribing(transcribingMessage)
    }
    // A failure shows only when both a text to retry and an error exist. A blank error such as "
    // " falls back to failedFallback, while a null error skips this case entirely.
    if (pendingRetryText != null && sendError != null) {
        return ComposerStatus.SendFailed(
            message = sendError.ifBlank { failedFallback },
            retryLabel = retryLabel,
            restoreLabel = restoreLabel
        )
    }
    if (!online) {
        return ComposerStatus.Offline(offlineMessage)
    }
    if (!creditsAvailable) {
        return ComposerStatus.CreditsUnavailable(creditsUnavailableMessage)
    }
    // Reached only while online with credits available, so the low-credit warning never stands in
    // for a connection or credit-service fault.
    if (!hasEnoughCredits) {
        return ComposerStatus.LowCredits(lowCreditsMessage, upgradeLabel)
    }
    if (generating) {
        return ComposerStatus.Generating(generatingMessage)
    }
    // A mode change shows only when nothing above applies; for example, it stays hidden while
    // generating is true.
    if (modeChangedMessage != null) {
        return ComposerStatus.ModeChanged(modeChangedMessage)
    }
    // Null means no status panel should be shown.
    return null
}
