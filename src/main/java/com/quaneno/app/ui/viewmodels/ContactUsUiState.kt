package com.quaneno.app.ui.viewmodels

import com.quaneno.app.data.BookDto

/**
 * Starts as loading because the view model begins fetching as soon as it is created.
 */
data class ContactUsUiState(
    val loading: Boolean = true,
    val error: String? = null,
    /** The help book; null until loaded or when loading failed. */
    val helpBook: BookDto? = null,
)
