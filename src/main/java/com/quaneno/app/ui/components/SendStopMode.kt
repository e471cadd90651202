/*
 * These values choose the look and the action that SendStopButton shows.
 */
package com.quaneno.app.ui.components

enum class SendStopMode {
    Disabled,
    Send,
    Stop,
}
