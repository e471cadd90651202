/*
 * Runs one book's chat screen. It keeps UI flags and the message list in StateFlows and hands
 * sending, image compression, transcription, session loading and list edits to use cases.
 * `initialize` must run first: it sets `bookId`, stores session ids in `SavedStateHandle` and
 * starts loading. Loading may pick up a turn saved in preferences and poll its status once a
 * second until a terminal status arrives or the attempts run out. `inflightRequestId` in
 * `_uiState` and `pendingRecoveryJob` are shared by sending, cancelling, clearing and recovery: a
 * non-null request id blocks new sends.
 */
package com.quaneno.app.ui.viewmodels

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.audio.AudioRecordingController
import com.google.gson.JsonObject
import com.quaneno.app.R
import com.quaneno.app.data.ActiveChatSession
import com.quaneno.app.data.ApiErrorHandler
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.BookRepository
import com.quaneno.app.data.ChatResponse
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.GradeRepository
import com.quaneno.app.data.MessageDto
import com.quaneno.app.data.PendingChatTurn
import com.quaneno.app.data.SessionStore
import com.quaneno.app.data.UserRepository
import com.quaneno.app.ui.screens.ChatMode
import com.quaneno.app.ui.viewmodels.chat.usecases.AudioTranscriptionResult
import com.quaneno.app.ui.viewmodels.chat.usecases.AudioTranscriptionUseCase
import com.quaneno.app.ui.viewmodels.chat.usecases.ImageUploadResult
import com.quaneno.app.ui.viewmodels.chat.usecases.ImageUploadUseCase
import com.quaneno.app.ui.viewmodels.chat.usecases.MessageStateUseCase
import com.quaneno.app.ui.viewmodels.chat.usecases.SendMessageUseCase
import com.quaneno.app.ui.viewmodels.chat.usecases.SessionManagementUseCase
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.chat.logChatError

/**
 * The preferences store persists the pending turn and the preferred teacher. The use cases do the
 * network and list work; this class mostly orders the calls and keeps `_uiState` consistent.
 */
class ChatViewModel(
    internal val appContext: Context,
    private val api: FeroApi,
    private val session: SessionStore,
    internal val appPrefsDataStore: AppPreferencesDataStore,
    private val bookRepository: BookRepository,
    private val gradeRepository: GradeRepository,
    internal val userRepository: UserRepository,
    internal val sendMessageUseCase: SendMessageUseCase,
    internal val imageUploadUseCase: ImageUploadUseCase,
    private val audioTranscriptionUseCase: AudioTranscriptionUseCase,
    private val sessionManagementUseCase: SessionManagementUseCase,
    internal val messageStateUseCase: MessageStateUseCase,
    internal val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Keys for values kept in `SavedStateHandle`, so they are restored when the ViewModel is
     * recreated with saved state.
     */
    companion object {
        private const val KEY_SESSION_ID = "chat_session_id"
        private const val KEY_RESUME_SERVER_SESSION_ID = "resume_server_session_id"
        private const val KEY_OPEN_EXAM_MESSAGE_ID = "open_exam_message_id"
        // 600 polls, one per second: about 10 minutes.
        private const val PENDING_STATUS_POLL_ATTEMPTS = 600
        private const val PENDING_STATUS_POLL_INTERVAL_MS = 1_000L
    }

    /**
     * Holds every screen flag. Changes go through `update { copy(...) }`, so each change replaces
     * the whole state object in one step.
     */
    internal val _uiState = MutableStateFlow(ChatUiState())
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    /**
     * In this class the list is changed only through `messageStateUseCase` calls, which receive
     * the flow itself.
     */
    internal val _messages = MutableStateFlow(emptyList<MessageDto>())
    val messages: StateFlow<List<MessageDto>> = _messages.asStateFlow()

    private val _initialMessageSent = MutableStateFlow(false)
    val initialMessageSent: StateFlow<Boolean> = _initialMessageSent.asStateFlow()
    /**
     * Maps an exam message id to its answers keyed by question id. A new map is put on every edit,
     * so Compose observers of this `SnapshotStateMap` see the change.
     */
    val examDrafts = SnapshotStateMap<String, Map<String, String>>()
    /**
     * Starts from the saved id, so an exam left open is still open after the state is restored.
     */
    private val _openExamMessageId = MutableStateFlow<String?>(
        savedStateHandle.get<String>(KEY_OPEN_EXAM_MESSAGE_ID)
    )
    val openExamMessageId: StateFlow<String?> = _openExamMessageId.asStateFlow()

    /**
     * Set only in `initialize`. Reading it earlier, for example in `transcribeAudio` or
     * `refreshCatalogAfterNotFound`, throws.
     */
    internal lateinit var bookId: UUID
    /**
     * Makes every `initialize` call after the first a no-op, so the session id and loading are not
     * redone.
     */
    private var isInitialized = false
    internal var isHelpChat = false
    private var resumeServerSessionId: String? = null
    /**
     * The current pending-turn poll loop. It is cancelled before a new recovery starts, on
     * `cancelInflight`, and on `clearMessages`.
     */
    private var pendingRecoveryJob: Job? = null

    /**
     * The saved resume id wins over the argument, so a restored ViewModel keeps the id it was
     * first opened with. The local session id follows the order saved value, then resume id, then
     * a new random UUID. For example, a fresh open with no resume id gets a random id and clears
     * `ActiveChatSession`.
     */
    fun initialize(bookId: UUID, bookTitle: String, resumeSessionId: String?, isHelpChat: Boolean) {
        if (isInitialized) return
        this.bookId = bookId
        this.isHelpChat = isHelpChat
        resumeServerSessionId = savedStateHandle.get<String>(KEY_RESUME_SERVER_SESSION_ID) ?: resumeSessionId
        if (resumeSessionId != null) {
            savedStateHandle[KEY_RESUME_SERVER_SESSION_ID] = resumeSessionId
        }
        val sessionId = savedStateHandle.get<String>(KEY_SESSION_ID)
            ?: resumeSessionId
            ?: UUID.randomUUID().toString()
        // Written back even when it came from the saved state, so the first random id is kept from
        // then on.
        savedStateHandle[KEY_SESSION_ID] = sessionId
        if (resumeSessionId != null) {
            ActiveChatSession.setActive(sessionId, bookId.toString())
        } else {
            ActiveChatSession.clear()
        }
        _uiState.update { it.copy(header = bookTitle, chatSessionId = sessionId) }
        loadInitialData()
        isInitialized = true
    }

    /**
     * Loads the header, user, models, history and flags in one coroutine, then resumes any pending
     * turn for this book.
     */
    private fun loadInitialData() {
        viewModelScope.launch {
            // A pending turn saved for another book is ignored here and left in the store.
            val pendingTurn = appPrefsDataStore.getPendingChatTurn()
                ?.takeIf { it.bookId == bookId.toString() }
            // The session to load is chosen in order: the pending turn's session, then the server
            // resume id, then the local chat session id.
            val result = sessionManagementUseCase.loadInitialData(
                bookId = bookId,
                bookTitle = _uiState.value.header,
                resumeSessionId = pendingTurn?.sessionId ?: resumeServerSessionId ?: _uiState.value.chatSessionId,
                isHelpChat = isHelpChat,
                context = appContext
            )

            _uiState.update {
                it.copy(
                    header = result.header,
                    me = result.user,
                    models = result.models,
                    selectedModelId = result.selectedModelId,
                    loadError = result.loadError,
                    bookIsInternal = result.bookIsInternal,
                    hasSentMessages = result.hasSentMessages
                )
            }
            // An empty result leaves the current list as it is.
            if (result.messages.isNotEmpty()) {
                messageStateUseCase.replaceAllMessages(_messages, result.messages)
            }
            // Runs after the history is in place, so `ensurePendingTurnVisible` checks the loaded
            // messages before adding placeholders.
            pendingTurn?.let { recoverPendingTurn(it) }
        }
    }

    /**
     * Marks the turn as in flight so `sendMessage` refuses new sends. It then polls
     * `getChatTurnStatus` up to 600 times, and each outcome ends through `finishPendingRecovery`.
     */
    internal fun recoverPendingTurn(turn: PendingChatTurn) {
        pendingRecoveryJob?.cancel(null)
        pendingRecoveryJob = viewModelScope.launch {
            _uiState.update {
                it.copy(
                    sending = true,
                    isCurrentTurnStreaming = true,
                    showGenerating = true,
                    inflightRequestId = turn.requestId,
                    currentTurnAnchorMessageId = turn.userMessageId,
                    sendError = null,
                    pendingRetryText = null
                )
            }
            // Adds the user message and an empty assistant placeholder if the loaded history lacks
            // them, so the reply has somewhere to land.
            ensurePendingTurnVisible(turn)

            var lastError: Throwable? = null
            var lastStatus: String? = null
            var notFoundCatalogRetried = false
            // A thrown status call is logged and counts as one attempt; the loop then waits and
            // tries again.
            repeat(PENDING_STATUS_POLL_ATTEMPTS) { index ->
                val statusResponse = try {
                    sessionManagementUseCase.getChatTurnStatus(turn.requestId)
                } catch (t: Throwable) {
                    lastError = t
                    Log.w("FeroChat", "recoverPendingTurn | Status unavailable: ${t.message}")
                    // A missing job may mean the book catalog is stale: refresh it once.
                    if (!notFoundCatalogRetried && ApiErrorHandler.isNotFound(t)) {
                        notFoundCatalogRetried = true
                        refreshCatalogAfterNotFound(t)
                    }
                    null
                }

                if (statusResponse != null) {
                    lastStatus = statusResponse.status
                    // Lowercased, so "Completed" and "completed" both match. Any status not listed
                    // here is non-terminal and polling goes on.
                    when (statusResponse.status.lowercase()) {
                        "completed" -> {
                            // The session id in the result is preferred over the one saved with
                            // the turn.
                            val fullMessages = sessionManagementUseCase.loadSessionHistory(statusResponse.result?.sessionId ?: turn.sessionId)
                            // An empty history (a failed load gives one too) falls back to writing
                            // the returned result into the placeholder.
                            if (fullMessages.isNotEmpty()) {
                                messageStateUseCase.replaceAllMessages(_messages, fullMessages)
                            } else {
                                statusResponse.result?.let { result ->
                                    updateMessage(turn.assistantMessageId) { applyResponseToMessage(result, it) }
                                }
                            }
                            // The new balance goes to both the UI state and `userRepository`.
                            statusResponse.result?.let { result ->
                                _uiState.update { it.copy(me = it.me?.copy(creditsBalance = result.creditsBalance)) }
                                userRepository.updateCredits(result.creditsBalance)
                            }
                            finishPendingRecovery(turn.requestId)
                            // `return@launch` ends the whole coroutine, so the timeout branch
                            // after the loop is skipped.
                            return@launch
                        }
                        "failed" -> {
                            messageStateUseCase.updateMessageError(
                                _messages,
                                turn.assistantMessageId,
                                statusResponse.error.orEmpty().ifBlank { "Generazione non riuscita." }
                            )
                            finishPendingRecovery(turn.requestId)
                            return@launch
                        }
                        "cancelled" -> {
                            // A cancelled turn leaves no assistant bubble.
                            messageStateUseCase.removeMessage(_messages, turn.assistantMessageId)
                            finishPendingRecovery(turn.requestId)
                            return@launch
                        }
                        "notfound" -> {
                            appPrefsDataStore.clearPendingChatTurn(turn.requestId)
                            messageStateUseCase.updateMessageError(
                                _messages,
                                turn.assistantMessageId,
                                "Sessione di chat non trovata, ma le modifiche potrebbero richiedere il riavvio dell'app."
                            )
                            finishPendingRecovery(turn.requestId)
                            return@launch
                        }
                        else -> {}
                    }
                }

                // No wait after the last attempt, so the timeout is handled at once.
                if (index < PENDING_STATUS_POLL_ATTEMPTS - 1) {
                    delay(PENDING_STATUS_POLL_INTERVAL_MS)
                }
            }

            // Polling ended without a terminal status: mark the reply as failed.
            val finalStatus = lastStatus
            val finalError = lastError
            // If every attempt threw, no status was ever set and the network text is used. If at
            // least one status came back, for example "running" each time, the server-unreachable
            // text is used.
            val timeoutMessage = when {
                // No status was ever received, only errors.
                finalError != null && finalStatus == null ->
                    appContext.getString(R.string.chat_network_error)
                else ->
                    appContext.getString(R.string.chat_server_unreachable)
            }
            appPrefsDataStore.clearPendingChatTurn(turn.requestId)
            messageStateUseCase.updateMessageError(_messages, turn.assistantMessageId, timeoutMessage)
            finishPendingRecovery(turn.requestId)
        }
    }

    /**
     * Clears the saved turn and all in-flight flags. It also sets `hasSentMessages`, because a
     * turn was sent even if it failed.
     */
    private suspend fun finishPendingRecovery(requestId: String) {
        appPrefsDataStore.clearPendingChatTurn(requestId)
        _uiState.update {
            it.copy(
                sending = false,
                isCurrentTurnStreaming = false,
                showGenerating = false,
                currentTurnAnchorMessageId = null,
                inflightRequestId = null,
                hasSentMessages = true
            )
        }
    }

    /**
     * The user message is matched by role, text and mode, not id, so a history copy under another
     * id counts as present. The assistant placeholder is matched by id. Both checks use the list
     * as it was before either add.
     */
    private fun ensurePendingTurnVisible(turn: PendingChatTurn) {
        val current = _messages.value
        if (current.none { it.role == "user" && it.content == turn.userText && it.mode == turn.mode }) {
            messageStateUseCase.addUserMessage(
                _messages,
                MessageDto(
                    id = turn.userMessageId,
                    role = "user",
                    content = turn.userText,
                    createdAt = turn.createdAt,
                    mode = turn.mode
                )
            )
        }
        if (current.none { it.id == turn.assistantMessageId }) {
            messageStateUseCase.addAssistantMessage(
                _messages,
                MessageDto(
                    id = turn.assistantMessageId,
                    role = "assistant",
                    content = "",
                    createdAt = turn.createdAt,
                    status = "streaming",
                    mode = turn.mode
                )
            )
        }
    }

    fun setComposer(text: String) {
        _uiState.update { it.copy(composer = text) }
    }

    /**
     * The UI changes at once; the preference is saved in the background.
     */
    fun selectTeacher(teacherId: String) {
        _uiState.update { it.copy(selectedModelId = teacherId) }
        viewModelScope.launch {
            appPrefsDataStore.setPreferredTeacherId(teacherId)
        }
    }

    fun setMode(mode: ChatMode) {
        _uiState.update { it.copy(currentMode = mode) }
    }

    /**
     * A blank answer removes the question's entry instead of storing an empty string.
     */
    fun updateExamDraftAnswer(examMessageId: String, questionId: String, answer: String) {
        val draft = (examDrafts.get(examMessageId) ?: emptyMap()).toMutableMap()
        if (answer.isBlank()) {
            draft.remove(questionId)
        } else {
            draft[questionId] = answer
        }
        examDrafts.put(examMessageId, draft)
    }

    fun clearExamDraft(examMessageId: String) {
        examDrafts.remove(examMessageId)
    }

    /**
     * The saved state and the flow are set together, so the open exam survives recreation.
     */
    fun openExam(messageId: String) {
        savedStateHandle[KEY_OPEN_EXAM_MESSAGE_ID] = messageId
        _openExamMessageId.value = messageId
    }

    fun closeExam() {
        savedStateHandle.remove<String>(KEY_OPEN_EXAM_MESSAGE_ID)
        _openExamMessageId.value = null
    }

    fun markInitialMessageSent() {
        _initialMessageSent.value = true
    }

    fun removeMessage(id: String) {
        messageStateUseCase.removeMessage(_messages, id)
    }

    fun updateMessage(id: String, transform: (MessageDto) -> MessageDto) {
        messageStateUseCase.updateMessage(_messages, id, transform)
    }

    /**
     * Callers must wait for it to finish. It does nothing for help chats or when the session id is
     * blank.
     */
    suspend fun flushMemoryOnLeave() {
        val chatSessionId = _uiState.value.chatSessionId
        if (!isHelpChat && chatSessionId.isNotBlank()) {
            sessionManagementUseCase.consolidateSessionMemory(chatSessionId)
        }
    }

    /**
     * Does nothing when no request is in flight. The poll loop is stopped and the UI freed before
     * the server cancel, so the composer is usable even if that call is slow.
     */
    fun cancelInflight() {
        val requestId = _uiState.value.inflightRequestId ?: return
        pendingRecoveryJob?.cancel(null)
        messageStateUseCase.removeStreamingMessage(_messages)
        clearTurnInFlight()
        viewModelScope.launch {
            sessionManagementUseCase.cancelChatRequest(requestId)
            appPrefsDataStore.clearPendingChatTurn(requestId)
        }
    }

    /** Resets the in-flight turn's flags: the composer is free and nothing shows as generating. */
    private fun clearTurnInFlight() {
        _uiState.update {
            it.copy(
                sending = false,
                isCurrentTurnStreaming = false,
                showGenerating = false,
                currentTurnAnchorMessageId = null,
                inflightRequestId = null
            )
        }
    }

    /**
     * The server session is cleared before the local list. If `clearChatSession` throws, the
     * messages stay and the error is shown.
     */
    fun clearMessages() {
        viewModelScope.launch {
            try {
                // Read before `cancel`, which makes `isActive` false; only an active recovery
                // needs its flags reset.
                val recovering = pendingRecoveryJob?.isActive == true
                pendingRecoveryJob?.cancel(null)
                if (recovering) clearTurnInFlight()
                // Called with no request id, unlike the other calls in this class.
                appPrefsDataStore.clearPendingChatTurn()
                sessionManagementUseCase.clearChatSession(_uiState.value.chatSessionId)
                messageStateUseCase.clearAllMessages(_messages, examDrafts)
                closeExam()
                // The new random id is set in both savedStateHandle and uiState.
                val newSessionId = UUID.randomUUID().toString()
                savedStateHandle[KEY_SESSION_ID] = newSessionId
                _uiState.update { it.copy(chatSessionId = newSessionId, hasSentMessages = false) }
            } catch (e: Exception) {
                _uiState.update { it.copy(sendError = e.message) }
            }
        }
    }

    fun clearRetryState() {
        _uiState.update { it.copy(sendError = null, pendingRetryText = null) }
    }

    /**
     * Goes through `sendMessage`, so the same online, in-flight and credit checks apply.
     */
    fun sendExamSubmission(text: String, structuredContent: JsonObject, online: Boolean, credits: Int?, creditCost: Int) {
        sendMessage(text, online, credits, creditCost, structuredContent)
    }

    /**
     * The current attachment's file is passed as `previousFile`. `compressingImage` is reset on
     * both outcomes.
     */
    fun processImageUri(uri: Uri, filename: String? = null) {
        viewModelScope.launch {
            _uiState.update { it.copy(sendError = null, compressingImage = true) }
            when (val result = imageUploadUseCase.compressImage(
                uri = uri,
                context = appContext,
                filename = filename,
                previousFile = _uiState.value.attachedImage?.file
            )) {
                is ImageUploadResult.Success -> {
                    _uiState.update { it.copy(attachedImage = result.result, compressingImage = false) }
                }
                is ImageUploadResult.Error -> {
                    _uiState.update { it.copy(sendError = result.message, compressingImage = false) }
                }
            }
        }
    }

    /**
     * The state is cleared before the file is deleted. Passing `false` leaves the file on disk.
     */
    fun clearAttachment(deleteFile: Boolean = true) {
        val file = _uiState.value.attachedImage?.file
        _uiState.update { it.copy(attachedImage = null) }
        if (deleteFile && file != null) {
            imageUploadUseCase.deleteImage(file)
        }
    }

    /**
     * Checks run in order: something to send, online, nothing in flight, credits known, enough
     * credits. Only unknown credits set an error; the others return silently. For example, credits
     * 3 with cost 5 returns with no message. An image alone is enough to send.
     */
    fun sendMessage(text: String, online: Boolean, credits: Int?, creditCost: Int, structuredContent: JsonObject? = null) {
        val content = text.trim()
        val image = _uiState.value.attachedImage
        val hasImage = image != null
        if (!hasImage && content.isBlank() && structuredContent == null) return
        if (!online) return
        if (_uiState.value.inflightRequestId != null) return
        if (credits == null) {
            _uiState.update { it.copy(sendError = it.loadError ?: appContext.getString(R.string.chat_server_unreachable)) }
            return
        }
        if (credits < creditCost) return

        viewModelScope.launch {
            try {
                sendMessageBody(content, image, hasImage, structuredContent)
            } catch (_: CancellationException) {
                clearTurnInFlight()
            } catch (t: Throwable) {
                // Any other failure shows a user message and resets the same flags as
                // `clearTurnInFlight`.
                _uiState.update { it.copy(sendError = safeErrorMessage(appContext, t), sending = false, isCurrentTurnStreaming = false, showGenerating = false, currentTurnAnchorMessageId = null, inflightRequestId = null) }
            }
        }
    }

    /**
     * A transcript is appended to the composer with a space, or replaces it if the composer is
     * blank. For example, "Ciao" plus "mondo" gives "Ciao mondo".
     */
    fun transcribeAudio(audioFile: File, speechLanguageCode: String, audioRecordingController: AudioRecordingController) {
        viewModelScope.launch {
            try {
                when (
                    val result = audioTranscriptionUseCase.transcribe(
                        audioFile = audioFile,
                        speechLanguageCode = speechLanguageCode,
                        bookId = bookId,
                        sessionId = _uiState.value.chatSessionId,
                        context = appContext
                    )
                ) {
                    is AudioTranscriptionResult.Success -> {
                        val composer = _uiState.value.composer
                        val newComposer = if (composer.isBlank()) {
                            result.transcript
                        } else {
                            "$composer ${result.transcript}"
                        }
                        _uiState.update { it.copy(composer = newComposer) }
                    }

                    is AudioTranscriptionResult.Error -> {
                        _uiState.update { it.copy(sendError = result.message) }
                    }
                }
            } finally {
                audioRecordingController.finishTranscription()
                audioRecordingController.reset()
            }
        }
    }

    /** User text for a failed send: the use case's text for an exception, the generic failure text otherwise. */
    private fun safeErrorMessage(context: Context, t: Throwable): String =
        (t as? Exception)?.let { sendMessageUseCase.generateErrorMessage(it, context) }
            ?: context.getString(R.string.chat_composer_failed)

    /**
     * Does nothing unless the error is a not-found. It refreshes grades, then books. Cancellation
     * is rethrown so the calling coroutine stops; other failures are only logged with the book id.
     */
    internal suspend fun refreshCatalogAfterNotFound(e: Throwable) {
        if (!ApiErrorHandler.isNotFound(e)) return
        try {
            gradeRepository.refreshGrades(api, session)
            bookRepository.refreshBooks(api, session)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logChatError(
                "refreshCatalogAfterNotFound",
                e,
                mapOf("bookId" to bookId)
            )
        }
    }
}

/** Fills a recovered turn's placeholder message with the reply and marks it done. */
internal fun applyResponseToMessage(response: ChatResponse, dto: MessageDto): MessageDto = dto.copy(
    content = response.reply,
    structuredContent = response.structuredContent,
    status = "done"
)
