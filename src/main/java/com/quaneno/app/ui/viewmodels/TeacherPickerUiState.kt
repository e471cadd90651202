/*
 * Immutable snapshot of the teacher picker screen, which starts in the loading state with no
 * selection.
 */
package com.quaneno.app.ui.viewmodels

import com.quaneno.app.data.ModelDto

data class TeacherPickerUiState(
    val teachers: List<ModelDto> = emptyList(),
    val currentId: String? = null,
    val loading: Boolean = true,
    val busy: Boolean = false,
    val error: String? = null
)
