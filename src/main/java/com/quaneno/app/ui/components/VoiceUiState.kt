/*
 * Three voice input phases that drive VoiceMicButton's styling.
 */
package com.quaneno.app.ui.components

enum class VoiceUiState {
    Idle,
    Listening,
    Processing,
}
