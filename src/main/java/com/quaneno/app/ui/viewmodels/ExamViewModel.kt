/*
 * Holds the exam screen state in a StateFlow. showExitDialog and hideExitDialog only flip the
 * showExitDialog flag through copy, so every other ExamUiState field keeps its value.
 */
package com.quaneno.app.ui.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ExamViewModel : ViewModel() {

    /**
     * Only this class can change the state; observers get the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(ExamUiState())
    val uiState: StateFlow<ExamUiState> = _uiState.asStateFlow()

    // Métodos para manipular la UI
    fun showExitDialog() {
        _uiState.update { it.copy(showExitDialog = true) }
    }

    fun hideExitDialog() {
        _uiState.update { it.copy(showExitDialog = false) }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
