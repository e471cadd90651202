/*
 * Holds whether the exam exit dialog is shown; it starts hidden.
 */
package com.quaneno.app.ui.viewmodels

data class ExamUiState(
    val showExitDialog: Boolean = false,
)
