/*
 * Serves a books screen by passing the book, model and grade data from three repositories through
 * unchanged, and keeps its own small UI state (selected grade, menu open) in a private flow
 * published read-only. Construction starts three independent loads in viewModelScope, so they run
 * concurrently and are cancelled when the ViewModel is cleared.
 */
package com.quaneno.app.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.data.BookRepository
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.GradeRepository
import com.quaneno.app.data.ModelRepository
import com.quaneno.app.data.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BooksViewModel(
    private val api: FeroApi,
    private val session: SessionStore,
    private val bookRepository: BookRepository,
    private val modelRepository: ModelRepository,
    private val gradeRepository: GradeRepository
) : ViewModel() {
    /**
     * Only this class writes the state; every change goes through update with copy, so no field is
     * lost.
     */
    private val _uiState = MutableStateFlow(BooksUiState())
    val uiState: StateFlow<BooksUiState> = _uiState.asStateFlow()

    /**
     * These are the repositories' own objects, so collectors see repository changes directly.
     */
    val books = bookRepository.books
    val isRefreshing = bookRepository.isRefreshing
    val error = bookRepository.error
    val models = modelRepository.models
    val grades = gradeRepository.grades

    /**
     * Launch order does not fix completion order, so any of the three may finish first.
     */
    init {
        loadBooks()
        loadModels()
        loadGrades()
    }

    private fun loadBooks() {
        viewModelScope.launch {
            bookRepository.getBooks(api, session)
        }
    }

    private fun loadModels() {
        viewModelScope.launch {
            modelRepository.getModels(api, session)
        }
    }

    private fun loadGrades() {
        viewModelScope.launch {
            gradeRepository.getGrades(api, session)
        }
    }

    /**
     * This calls the repository's refreshBooks rather than getBooks, which the initial load uses.
     */
    fun refreshBooks() {
        viewModelScope.launch {
            bookRepository.refreshBooks(api, session)
        }
    }

    fun selectGrade(gradeId: String) {
        _uiState.update { it.copy(selectedGradeId = gradeId) }
    }

    fun clearGradeSelection() {
        // A null selectedGradeId is how this class marks that no grade is chosen.
        _uiState.update { it.copy(selectedGradeId = null) }
    }

    fun setMenuOpen(open: Boolean) {
        _uiState.update { it.copy(menuOpen = open) }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
