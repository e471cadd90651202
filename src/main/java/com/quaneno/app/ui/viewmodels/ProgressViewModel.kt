/*
 * Holds the screen state for a book's progress view and its topic configurator as StateFlows that
 * the UI observes. Loading fills progressUiState from the repository's book structure and student
 * progress. Edit mode, topic selection and chapter expansion read the progress held in a Success
 * state and return early when there is none. Each repository call runs in viewModelScope, and
 * saving reloads the whole state once the repository reports success.
 */
package com.quaneno.app.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.data.ProgressRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProgressViewModel(
    private val repository: ProgressRepository
) : ViewModel() {

    /**
     * Starts as Loading, so the UI shows a loader until the first loadBookProgress call finishes.
     */
    private val _progressUiState = MutableStateFlow<ProgressUiState>(ProgressUiState.Loading)
    val progressUiState: StateFlow<ProgressUiState> = _progressUiState.asStateFlow()

    private val _topicDetailUiState = MutableStateFlow<TopicDetailUiState>(TopicDetailUiState.Loading)
    val topicDetailUiState: StateFlow<TopicDetailUiState> = _topicDetailUiState.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    // Configurador de Temas
    private val _isEditMode = MutableStateFlow(false)
    val isEditMode: StateFlow<Boolean> = _isEditMode.asStateFlow()

    private val _activeTopicIds = MutableStateFlow<Set<String>>(emptySet())
    val activeTopicIds: StateFlow<Set<String>> = _activeTopicIds.asStateFlow()

    /**
     * Keeps the set of active topics captured when edit mode was entered; enterEditMode sets it
     * and cancelEditMode clears it.
     */
    private val _originalActiveTopicIds = MutableStateFlow<Set<String>>(emptySet())

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()
    
    private val _expandedChapterIds = MutableStateFlow<Set<String>>(emptySet())
    val expandedChapterIds: StateFlow<Set<String>> = _expandedChapterIds.asStateFlow()

    fun loadBookProgress(bookId: String) {
        viewModelScope.launch {
            _progressUiState.value = ProgressUiState.Loading
            
            // The two requests run one after the other in the same coroutine, and both are made
            // even if the first fails.
            val structureResult = repository.getBookStructure(bookId)
            val progressResult = repository.getStudentProgress(bookId)

            // Success needs both results; if either fails, the whole screen goes to Error.
            if (structureResult.isSuccess && progressResult.isSuccess) {
                _progressUiState.value = ProgressUiState.Success(
                    structure = structureResult.getOrThrow(),
                    progress = progressResult.getOrThrow()
                )
            } else {
                // The structure error is preferred, so when both calls fail, the progress error
                // message is dropped.
                val errorMessage = structureResult.exceptionOrNull()?.message
                    ?: progressResult.exceptionOrNull()?.message
                    ?: "Unknown error"
                _progressUiState.value = ProgressUiState.Error(errorMessage)
            }
        }
    }

    fun refresh(bookId: String) {
        viewModelScope.launch {
            _isRefreshing.value = true
            // The state is captured before the suspending call, and its structure is reused in the
            // new Success, so a refresh fetches only progress.
            val currentState = _progressUiState.value
            if (currentState is ProgressUiState.Success) {
                val result = repository.getStudentProgress(bookId)
                // If the progress call fails, the previous Success stays on screen and no error is
                // shown.
                if (result.isSuccess) {
                    // Only update progress, not the entire state
                    _progressUiState.update {
                        ProgressUiState.Success(
                            structure = currentState.structure,
                            progress = result.getOrThrow()
                        )
                    }
                }
            } else {
                // loadBookProgress starts its own coroutine, so isRefreshing goes back to false
                // without waiting for that load.
                loadBookProgress(bookId)
            }
            _isRefreshing.value = false
        }
    }

    fun loadTopicDetail(topicId: String) {
        viewModelScope.launch {
            _topicDetailUiState.value = TopicDetailUiState.Loading

            val result = repository.getTopicDetail(topicId)

            _topicDetailUiState.value = if (result.isSuccess) {
                TopicDetailUiState.Success(result.getOrThrow())
            } else {
                TopicDetailUiState.Error(
                    result.exceptionOrNull()?.message ?: "Failed to load topic details"
                )
            }
        }
    }

    fun invalidateStructure(bookId: String) {
        // This only forwards to the repository and leaves the UI state as it is; the next
        // loadBookProgress call sees the effect.
        repository.invalidateStructure(bookId)
    }

    // --- Lógica del Configurador de Temas ---
    
    fun enterEditMode() {
        // This only works after a successful load; otherwise edit mode is not entered.
        val progress = (_progressUiState.value as? ProgressUiState.Success)?.progress ?: return
        val activeIds = progress.chapters
            .flatMap { it.topics }
            .filter { it.isActive }
            .map { it.topicId }
            .toSet()
        
        _activeTopicIds.value = activeIds
        _originalActiveTopicIds.value = activeIds
        _isEditMode.value = true
    }

    fun cancelEditMode() {
        _isEditMode.value = false
        _activeTopicIds.value = emptySet()
        _originalActiveTopicIds.value = emptySet()
    }

    fun toggleTopic(topicId: String) {
        val current = _activeTopicIds.value
        _activeTopicIds.value = if (current.contains(topicId)) current - topicId else current + topicId
    }

    fun toggleChapter(topicIds: List<String>) {
        val current = _activeTopicIds.value
        // This acts as a switch for the whole chapter: with current {a} and topics [a, b], not all
        // are active, so the result is {a, b}; a second call removes both. An empty list counts as
        // all active and changes nothing.
        val areAllActive = topicIds.all { it in current }
        _activeTopicIds.value = if (areAllActive) current - topicIds.toSet() else current + topicIds.toSet()
    }

    fun selectAll() {
        val totalStructure = (_progressUiState.value as? ProgressUiState.Success)?.progress ?: return
        // This takes every topic in the loaded progress, whether it is active or not.
        _activeTopicIds.value = totalStructure.chapters.flatMap { it.topics.map { t -> t.topicId } }.toSet()
    }

    fun clearAll() {
        _activeTopicIds.value = emptySet()
    }

    fun saveActiveTopics(bookId: String) {
        viewModelScope.launch {
            _isSaving.value = true
            try {
                val activeIds = _activeTopicIds.value.toList()
                val result = repository.configureActiveTopics(bookId, activeIds)
                // When the save fails, edit mode and the current selection stay as they are, so
                // the user can try again.
                if (result.isSuccess) {
                    _isEditMode.value = false
                    loadBookProgress(bookId)
                }
            } finally {
                // The finally block clears the saving flag even if the call throws or the
                // coroutine is cancelled. It runs before the reload started above has finished.
                _isSaving.value = false
            }
        }
    }

    fun toggleChapterExpansion(chapterId: String) {
        val current = _expandedChapterIds.value
        _expandedChapterIds.value = if (current.contains(chapterId)) current - chapterId else current + chapterId
    }

    fun collapseAllChapters() {
        _expandedChapterIds.value = emptySet()
    }

    fun expandAllChapters() {
        // This does nothing unless progress has loaded, and it covers only the chapters in that
        // progress.
        val progress = (_progressUiState.value as? ProgressUiState.Success)?.progress ?: return
        _expandedChapterIds.value = progress.chapters.map { it.chapterId }.toSet()
    }

    override fun onCleared() {
        super.onCleared()
    }
}
