/*
 * Holds the progress screen's three states: loading, loaded with book structure and student
 * progress, or failed with a message.
 */
package com.quaneno.app.ui.viewmodels

import com.quaneno.app.data.BookStructureResponse
import com.quaneno.app.data.StudentProgressResponse

sealed class ProgressUiState {
    object Loading : ProgressUiState()
    /**
     * A Success needs both responses at once, so neither appears alone.
     */
    data class Success(val structure: BookStructureResponse, val progress: StudentProgressResponse) : ProgressUiState()
    data class Error(val message: String) : ProgressUiState()
}
