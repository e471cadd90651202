package com.quaneno.app.ui.components

/** Slot trasero del composer: mic o send/stop. */
private enum class ComposerTrailingSlot {
    /**
     * One enum value covers both send and stop in this slot.
     */
    Mic,
    SendStop
}
