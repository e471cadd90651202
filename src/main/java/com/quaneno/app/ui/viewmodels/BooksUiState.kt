/*
 * books stays null until loaded, which is different from an empty result, and no grade is selected
 * by default.
 */
package com.quaneno.app.ui.viewmodels

import com.quaneno.app.data.BookDto

data class BooksUiState constructor(
    val books: List<BookDto>? = null,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val selectedGradeId: String? = null,
    val menuOpen: Boolean = false
)
