package com.quaneno.app.ui.screens

/** The user's scroll position relative to the bottom of the content. */
sealed class UserScrollIntent {
    /**
     * Carries the distance from the bottom while earlier content is read.
     */
    data class ReadingHistory(val distanceFromBottom: Int) : UserScrollIntent()

    object NearBottom : UserScrollIntent()

    object AtBottom : UserScrollIntent()
}
