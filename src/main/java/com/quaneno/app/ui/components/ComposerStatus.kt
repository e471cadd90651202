/*
 * Closed set of states for the panel above the composer. Each variant carries its ready-to-show
 * texts, and resolveComposerStatus picks one of them per state.
 */
package com.quaneno.app.ui.components

/** Estados del panel de estado sobre el composer. */
sealed interface ComposerStatus {
    /**
     * Built only while the voice state is Listening. partialPreview is null when no partial text
     * is supplied.
     */
    data class Recording(
        val seconds: Int,
        val rms: Float,
        val slideCancelLabel: String,
        val releaseCancelLabel: String,
        val cancelArmed: Boolean,
        val partialPreview: String?
    ) : ComposerStatus

    data class Transcribing(val message: String) : ComposerStatus

    data class SendFailed(
        val message: String,
        val retryLabel: String,
        val restoreLabel: String
    ) : ComposerStatus

    data class Offline(val message: String) : ComposerStatus

    data class CreditsUnavailable(val message: String) : ComposerStatus

    /**
     * upgradeLabel may be null, which leaves this variant without upgrade action text.
     */
    data class LowCredits(
        val message: String,
        val upgradeLabel: String?
    ) : ComposerStatus

    data class Generating(val message: String) : ComposerStatus

    data class ModeChanged(val message: String) : ComposerStatus
}
