package com.quaneno.app.ui.components

/** Slot trasero del composer: mic o send/stop. */
internal enum class ComposerTrailingSlot {
    /**
     * One enum value covers both send and stop in this slot.
     */
    Mic,
    SendStop
}
