/*
 * Wraps FeroApi calls for book structure, student progress, topic detail and active-topic setup,
 * each sent through withAuthRetry with the session from sessionStore, and reports the outcome as a
 * Result. Book structures are kept in memory by book id, so a repeat request skips the network
 * until clearStructureCache or invalidateStructure drops the entry. Structure and progress fetches
 * publish loading flags and error messages as StateFlows for observers. On a failed call, the
 * catalog refresh for not-found errors runs first, then ApiErrorHandler turns the exception into a
 * readable message.
 */
package com.quaneno.app.data

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProgressRepository(
    private val api: FeroApi,
    private val sessionStore: SessionStore,
    private val bookRepository: BookRepository,
    private val gradeRepository: GradeRepository,
    private val context: Context
) {
    companion object {
        private const val TAG = "ProgressRepository"
    }

    /**
     * Holds only successful responses, so after a failure the next call for that book goes back to
     * the network.
     */
    private val structureCache = mutableMapOf<String, BookStructureResponse>()

    private val _isLoadingStructure = MutableStateFlow(false)
    val isLoadingStructure: StateFlow<Boolean> = _isLoadingStructure.asStateFlow()

    private val _isLoadingProgress = MutableStateFlow(false)
    val isLoadingProgress: StateFlow<Boolean> = _isLoadingProgress.asStateFlow()

    private val _structureError = MutableStateFlow<String?>(null)
    val structureError: StateFlow<String?> = _structureError.asStateFlow()

    private val _progressError = MutableStateFlow<String?>(null)
    val progressError: StateFlow<String?> = _progressError.asStateFlow()

    private fun getErrorMessage(e: Exception): String {
        return ApiErrorHandler.getErrorMessage(e, context)
    }

    // On a not-found error, reloads grades and books so the catalog is current.
    private suspend fun refreshCatalogAfterNotFound(error: Throwable) {
        // Any other error leaves the catalog untouched.
        if (!ApiErrorHandler.isNotFound(error)) return
        try {
            // Both refreshes share one try, so if the grades refresh throws, the books refresh is
            // skipped.
            gradeRepository.refreshGrades(api, sessionStore)
            bookRepository.refreshBooks(api, sessionStore)
        } catch (refreshError: CancellationException) {
            throw refreshError
        } catch (refreshError: Exception) {
            Log.e(TAG, "Failed to refresh catalog after 404", refreshError)
        }
    }

    fun clearStructureCache() {
        structureCache.clear()
    }

    suspend fun configureActiveTopics(
        bookId: String,
        activeTopicIds: List<String>
    ): Result<ActiveTopicsConfigResponse> {
        return try {
            val request = ActiveTopicsConfigRequest(activeTopicIds = activeTopicIds)
            val response = withAuthRetry(sessionStore, api) { session ->
                api.configureActiveTopics(
                    authorization = session,
                    bookId = bookId,
                    body = request
                )
            }
            Result.success(response)
        } catch (e: Exception) {
            refreshCatalogAfterNotFound(e)
            val message = getErrorMessage(e)
            Log.e(TAG, "Failed to configure active topics for book $bookId: $message", e)
            // The readable message becomes the exception message and the original error is kept as
            // its cause.
            Result.failure(Exception(message, e))
        }
    }

    suspend fun getBookStructure(bookId: String): Result<BookStructureResponse> {
        // A cache hit returns without touching the loading flag or structureError, so an error
        // left by an earlier failed fetch stays published.
        structureCache[bookId]?.let { return Result.success(it) }

        _isLoadingStructure.value = true
        // Clears any previous message so observers do not show an old error while the new request
        // is loading.
        _structureError.value = null

        return try {
            val response = withAuthRetry(sessionStore, api) { session ->
                api.getBookStructure(authorization = session, bookId = bookId)
            }
            // Stored only after the request succeeds, so later calls for this bookId are served
            // from the map.
            structureCache[bookId] = response
            Result.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            refreshCatalogAfterNotFound(e)
            val message = getErrorMessage(e)
            _structureError.value = message
            Log.e(TAG, "Failed to fetch book structure for book $bookId", e)
            // Returns the raw exception, and the readable text goes only to structureError.
            Result.failure(e)
        } finally {
            // Runs on success, failure and cancellation alike, so the flag never stays true after
            // the call ends.
            _isLoadingStructure.value = false
        }
    }

    /**
     * Progress is never cached, so each call makes a network request.
     */
    suspend fun getStudentProgress(bookId: String): Result<StudentProgressResponse> {
        _isLoadingProgress.value = true
        _progressError.value = null

        return try {
            val response = withAuthRetry(sessionStore, api) { session ->
                api.getStudentProgress(authorization = session, bookId = bookId)
            }
            Result.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            refreshCatalogAfterNotFound(e)
            val message = getErrorMessage(e)
            _progressError.value = message
            Log.e(TAG, "Failed to fetch student progress for book $bookId", e)
            Result.failure(e)
        } finally {
            _isLoadingProgress.value = false
        }
    }

    /**
     * Unlike the two fetches above, this call sets no loading or error flows, and callers see only
     * the Result.
     */
    suspend fun getTopicDetail(topicId: String): Result<TopicDetailResponse> {
        return try {
            val response = withAuthRetry(sessionStore, api) { session ->
                api.getTopicDetail(authorization = session, topicId = topicId)
            }
            Result.success(response)
        } catch (e: Exception) {
            refreshCatalogAfterNotFound(e)
            val message = getErrorMessage(e)
            Log.e(TAG, "Failed to fetch topic detail for topic $topicId: $message", e)
            Result.failure(Exception(message, e))
        }
    }

    /**
     * Drops the entry for one book, while clearStructureCache empties the whole map.
     */
    fun invalidateStructure(bookId: String) {
        structureCache.remove(bookId)
    }
}
