/*
 * Loads and manages chat sessions against the remote API, with each server call run through
 * withAuthRetry using the shared SessionStore. loadInitialData fetches the user and models, picks
 * a model, then either resumes a stored session or resolves the opened book through
 * resolveBookForChat, and folds it all into one SessionData. resolveBookForChat checks the
 * in-memory BookRepository first, then the help-book endpoint or the cache, and can fall back to a
 * catalog refresh. Cancel, consolidate and history calls log their failures, while
 * clearChatSession and getChatTurnStatus let errors reach the caller.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases

import android.content.Context
import app.chat.logChatError
import com.quaneno.app.R
import com.quaneno.app.data.ApiErrorHandler
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.BookDto
import com.quaneno.app.data.BookRepository
import com.quaneno.app.data.CancelChatBody
import com.quaneno.app.data.ChatTurnStatusDto
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.GradeRepository
import com.quaneno.app.data.MessageDto
import com.quaneno.app.data.ModelRepository
import com.quaneno.app.data.SessionStore
import com.quaneno.app.data.UserRepository
import com.quaneno.app.data.withAuthRetry
import kotlinx.coroutines.flow.first
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Handles chat session lifecycle: loading initial data, loading history, and cancellation.
 */
class SessionManagementUseCase(
    val api: FeroApi,
    private val session: SessionStore,
    private val appPrefsDataStore: AppPreferencesDataStore,
    private val userRepository: UserRepository,
    val bookRepository: BookRepository,
    private val gradeRepository: GradeRepository,
    private val modelRepository: ModelRepository,
) {
    /**
     * Grades are refreshed before books inside one try, so an error in the grade refresh also
     * skips the book refresh. Coroutine cancellation is rethrown so the caller's scope still
     * stops.
     */
    private suspend fun refreshCatalog() {
        try {
            gradeRepository.refreshGrades(api, session)
            bookRepository.refreshBooks(api, session)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // Best-effort catalog refresh; failures are ignored.
        }
    }

    /**
     * Lookup order is the in-memory book by id, then the help book from the server for help chats.
     * Otherwise the repository is hydrated from the session cache and searched again, and a
     * catalog refresh with a third lookup happens only when refreshIfMissing is true. Returns null
     * when every step misses.
     */
    internal suspend fun resolveBookForChat(
        auth: String,
        bookId: UUID,
        isHelpChat: Boolean,
        refreshIfMissing: Boolean = false,
    ): BookDto? =
        bookRepository.getBookById(bookId.toString())
            ?: if (isHelpChat) {
                api.getHelpBook(auth)
            } else {
                bookRepository.hydrateFromCache(session)
                bookRepository.getBookById(bookId.toString())
                    ?: if (refreshIfMissing) {
                        refreshCatalog()
                        bookRepository.getBookById(bookId.toString())
                    } else {
                        null
                    }
            }

    /**
     * Cancelling the server-side request is best effort: errors other than coroutine cancellation
     * are logged with the request id and swallowed.
     */
    suspend fun cancelChatRequest(requestId: String) {
        try {
            withAuthRetry(session, api) { token ->
                api.cancelChat(token, CancelChatBody(requestId))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logChatError("cancelChatRequest", e, mapOf("requestId" to requestId))
        }
    }

    /**
     * Unlike the neighbouring calls, failures here are not caught and propagate to the caller.
     */
    suspend fun clearChatSession(sessionId: String) {
        withAuthRetry(session, api) { token -> api.clearChatSession(token, sessionId) }
    }

    /** Consolidates the session's memory; failures are logged. */
    suspend fun consolidateSessionMemory(sessionId: String) {
        try {
            withAuthRetry(session, api) { token -> api.consolidateSessionMemory(token, sessionId) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logChatError("consolidateSessionMemory", e, mapOf("sessionId" to sessionId))
        }
    }

    suspend fun getChatTurnStatus(requestId: String): ChatTurnStatusDto =
        withAuthRetry(session, api) { token -> api.getChatTurnStatus(token, requestId) }

    suspend fun loadInitialData(
        bookId: UUID,
        bookTitle: String,
        resumeSessionId: String?,
        isHelpChat: Boolean,
        context: Context,
    ): SessionData {
        val helpTopBarTitle = context.getString(R.string.menu_contact_us_title)
        // These vars are written inside the withAuthRetry block and read afterwards; if the block
        // runs more than once, each run overwrites them.
        var titleToSet: String? = bookTitle
        var messages = emptyList<MessageDto>()
        var shouldShowResumeHint = false
        var errorToSet: String? = null
        var isBookInternal = false
        return try {
            // A user fetch failure is read from the repository's state rather than thrown, so
            // loading continues; it only surfaces as loadError when no user was loaded.
            userRepository.getUser(api, session)
            val userDataValue = userRepository.user.value
            val userFetchError = userRepository.error.value
            modelRepository.getModels(api, session)
            val models = modelRepository.models.value ?: emptyList()
            val preferredModelId = appPrefsDataStore.preferredTeacherId.first()
            // A stored preference is kept only while it still matches a known model. For example,
            // a preferred id missing from the list falls back to the default model's id, or to
            // null when there is no default.
            val modelToSet = if (preferredModelId != null) {
                if (modelRepository.getModelById(preferredModelId) != null) {
                    preferredModelId
                } else {
                    modelRepository.getDefaultModel()?.id
                }
            } else {
                modelRepository.getDefaultModel()?.id
            }
            withAuthRetry(session, api) { token ->
                var loadedExisting = false
                // On resume, a not-found error falls through to opening the book fresh, while any
                // other error is rethrown out of the block.
                if (resumeSessionId != null) {
                    try {
                        val detail = api.getChatSession(token, resumeSessionId)
                        val book = bookRepository.getBookById(detail.bookId)
                            ?: if (isHelpChat) api.getHelpBook(token) else null
                        if (book == null) throw Exception("Book not found: ${detail.bookId}")
                        isBookInternal = book.isInternal
                        // Internal books and help chats show the contact-us title; otherwise the
                        // Arabic title is preferred, with the plain title used when it is blank.
                        titleToSet =
                            if (isBookInternal || isHelpChat) helpTopBarTitle else detail.bookTitleAr.ifBlank { detail.bookTitle }
                        messages = detail.messages
                        shouldShowResumeHint = detail.messages.isNotEmpty()
                        loadedExisting = true
                    } catch (e: Exception) {
                        if (!ApiErrorHandler.isNotFound(e)) throw e
                    }
                }
                // Reached for new chats and after a resume that came back not found;
                // refreshIfMissing stays false, so no catalog refresh happens here.
                if (!loadedExisting) {
                    val openedBook = resolveBookForChat(token, bookId, isHelpChat)
                    isBookInternal = openedBook?.isInternal ?: false
                    titleToSet =
                        if (isBookInternal || isHelpChat) {
                            helpTopBarTitle
                        } else {
                            // Example: a titleAr of "" yields openedBook.title, while a null book
                            // or a null titleAr yields the passed bookTitle.
                            openedBook?.titleAr?.let { titleAr ->
                                if (titleAr.isBlank()) openedBook.title else titleAr
                            } ?: bookTitle
                        }
                }
            }
            SessionData(
                user = userDataValue,
                models = models,
                selectedModelId = modelToSet,
                header = titleToSet ?: bookTitle,
                bookIsInternal = isBookInternal,
                messages = messages,
                hasSentMessages = shouldShowResumeHint,
                loadError = if (userDataValue == null) userFetchError else null,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logChatError("loadInitialData", e, mapOf("bookId" to bookId, "resume" to resumeSessionId))
            // Any IOException, which includes the three named subclasses, maps to the localized
            // network message; other errors show their own message or the generic unknown-error
            // text.
            errorToSet = if (
                e is UnknownHostException ||
                e is ConnectException ||
                e is SocketTimeoutException ||
                e is IOException
            ) {
                context.getString(R.string.chat_network_error)
            } else {
                e.message ?: context.getString(R.string.error_unknown)
            }
            // The fallback result drops user, models and messages, so the screen has only the
            // passed title and the error.
            SessionData(
                user = null,
                models = null,
                selectedModelId = null,
                header = bookTitle,
                bookIsInternal = false,
                messages = emptyList(),
                hasSentMessages = false,
                loadError = errorToSet,
            )
        }
    }

    /**
     * Any failure is logged and yields an empty list instead of an exception.
     */
    suspend fun loadSessionHistory(sessionId: String): List<MessageDto> =
        try {
            withAuthRetry(session, api) { token ->
                api.getChatSession(token, sessionId).messages
            }
        } catch (e: Exception) {
            logChatError("loadSessionHistory", e, mapOf("sessionId" to sessionId))
            emptyList()
        }
}
