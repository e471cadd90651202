/*
 * Loads the teacher models and the current choice into a state flow, and lets the user switch
 * teachers. On creation it fetches the models, then picks the stored preferred id or else the
 * repository's default model. A selection updates the state at once, saves the id, and then posts
 * a one-shot event that the UI clears with consumeEvent.
 */
package com.quaneno.app.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.ModelRepository
import com.quaneno.app.data.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TeacherPickerViewModel(
    private val api: FeroApi,
    private val session: SessionStore,
    private val appPrefsDataStore: AppPreferencesDataStore,
    private val modelRepository: ModelRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(TeacherPickerUiState())
    val uiState: StateFlow<TeacherPickerUiState> = _uiState.asStateFlow()

    private val _events = MutableStateFlow<TeacherPickerEvent?>(null)
    val events: StateFlow<TeacherPickerEvent?> = _events.asStateFlow()



    init {
        loadTeachers()
    }

    private fun loadTeachers() {
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true, error = null) }
            try {

                modelRepository.getModels(api, session)

                // The list comes from the repository's models flow after the fetch, not from the
                // call's return value, and a null value becomes an empty list.
                val teachers = modelRepository.models.value ?: emptyList()
                val saved = appPrefsDataStore.preferredTeacherId.first()
                // A stored preference wins over the default, and currentId stays null if neither
                // exists.
                val currentId = saved ?: modelRepository.getDefaultModel()?.id

                _uiState.update {
                    it.copy(
                        teachers = teachers,
                        currentId = currentId,
                        loading = false
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = e.message) }
            }
        }
    }

    fun selectTeacher(id: String) {
        // Picking the teacher that is already current does nothing: no save and no event.
        if (id == _uiState.value.currentId) return

        viewModelScope.launch {

            _uiState.update { it.copy(currentId = id) }


            appPrefsDataStore.setPreferredTeacherId(id)

            // This is set only after the preference write returns, so the event follows the saved
            // id.
            _events.value = TeacherPickerEvent.Selected(id)
        }
    }

    fun consumeEvent() {
        _events.value = null
    }

    override fun onCleared() {
        super.onCleared()
    }
}
