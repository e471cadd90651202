/*
 * Builds the chat screen for one book: it collects the view model's UI state, messages and exam
 * state, keeps local flags for dialogs, landscape panels, the pending camera file and scroll
 * tracking, and passes them with callbacks to ChatScreenScaffold, two dialogs and two overlays.
 * The top-level helpers are small actions over ChatViewModel and Compose state holders. sendAction
 * and retrySendAction send through the view model and then call anchorNewTurn, which bumps a turn
 * counter and clears the scrolled-away flag. Effects keyed on that counter and on streaming scroll
 * to the current turn's user message unless the user has scrolled away, while a snapshotFlow on
 * scroll progress sorts the position into a UserScrollIntent. Voice input runs through an
 * AudioRecordingController, and camera and microphone use go through permission launchers first.
 */
@file:JvmName("ChatScreenKt")

package com.quaneno.app.ui.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.audio.AudioRecordingController
import com.quaneno.app.audio.RecordingState
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quaneno.app.R
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.ModelDto
import com.quaneno.app.ui.components.ChatSelectionLambda
import com.quaneno.app.ui.components.ActionBlock
import com.quaneno.app.ui.components.ComposerUiState
import com.quaneno.app.ui.components.SendStopMode
import com.quaneno.app.ui.components.VoiceUiState
import com.quaneno.app.ui.components.chatOverflowMenuGroups
import com.quaneno.app.ui.viewmodels.ChatUiState
import com.quaneno.app.ui.viewmodels.ChatViewModel
import diagnostics.ErrorReporter
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.rememberIsOnline

/**
 * Gap kept above the anchored user message when a new turn is scrolled into view. At a density of
 * 2.75 it is 44 px, which scrollToTurnAnchorUserMessage passes as an offset of -44 so the message
 * sits 44 px below the list's top edge.
 */
private val TurnAnchorTopPadding = 16.dp

/** The voice button's state, derived from the recording controller's. */
internal fun controllerAction(controller: AudioRecordingController): VoiceUiState =
    when (controller.state) {
        RecordingState.Idle -> VoiceUiState.Idle
        RecordingState.Recording -> VoiceUiState.Listening
        RecordingState.Processing -> VoiceUiState.Processing
        // A failed recording shows the button as idle, so the next tap is offered like a fresh
        // start; toggleTapVoice resets the controller on that tap.
        RecordingState.Error -> VoiceUiState.Idle
    }

/** Opens the photo picker for images only. */
internal fun launchRequestAction(galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>) {
    galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
}

/**
 * Turns the scroll intent into the jump-to-latest button's data. NearBottom counts as 2 items
 * away, whatever the real distance of 1 or 2. The button shows only if the user scrolled away and
 * is not at the bottom: ReadingHistory(7) with the flag set gives JumpInfo(true, 7), while
 * AtBottom always gives a hidden button with distance 0.
 */
internal fun jumpInfoOf(scrollIntent: MutableState<UserScrollIntent>, userScrolledAway: MutableState<Boolean>): JumpInfo {
    val distanceFromBottom = when (val intent = scrollIntent.value) {
        is UserScrollIntent.ReadingHistory -> intent.distanceFromBottom
        is UserScrollIntent.NearBottom -> 2
        is UserScrollIntent.AtBottom -> 0
    }
    return JumpInfo(userScrolledAway.value && distanceFromBottom > 0, distanceFromBottom)
}

internal fun resetVoiceDialogs(showMicPermissionDialog: MutableState<Boolean>, startRecordingAfterPermission: MutableState<Boolean>) {
    showMicPermissionDialog.value = false
    startRecordingAfterPermission.value = false
}

/**
 * Null both when no models have loaded yet and when none has the selected id.
 */
internal fun findSelectedModel(uiState: State<ChatUiState>): ModelDto? =
    uiState.value.models?.firstOrNull { it.id == uiState.value.selectedModelId }

/**
 * With no selected model a message is priced at 1 credit.
 */
internal fun creditCostOf(selectedModel: State<ModelDto?>): Int = selectedModel.value?.creditCost ?: 1

/**
 * Null while the account (me) is not loaded; the composer treats that as not knowing the balance,
 * not as zero.
 */
internal fun creditsBalanceOf(uiState: State<ChatUiState>): Int? = uiState.value.me?.creditsBalance

/**
 * Either flag alone counts as generating, so a request still in flight keeps the stop state even
 * after showGenerating turns off.
 */
internal fun isGenerating(uiState: State<ChatUiState>): Boolean =
    uiState.value.showGenerating || uiState.value.inflightRequestId != null

/**
 * Stop wins over Send: while a reply can be stopped the button stops it, even if the composer also
 * holds sendable text.
 */
internal fun sendStopModeOf(composerState: State<ComposerUiState>): SendStopMode = when {
    composerState.value.showStop -> SendStopMode.Stop
    composerState.value.canSend -> SendStopMode.Send
    else -> SendStopMode.Disabled
}

/**
 * Sends the given text, not the composer's, with the current balance and cost read at call time.
 */
internal fun sendMessageAction(viewModel: ChatViewModel, isOnline: Boolean, creditsBalance: State<Int?>, creditCost: State<Int>, text: String) {
    viewModel.sendMessage(text, isOnline, creditsBalance.value, creditCost.value)
}

/**
 * The scope parameter is not read; the result is built from the controller alone.
 */
internal fun controllerDisposableEffect(controller: AudioRecordingController, scope: DisposableEffectScope): DisposableEffectResult =
    AudioRecordingDisposable(controller)

internal fun invokeChatCallback(onBack: () -> Unit) {
    onBack()
}

/**
 * A null URI comes back when the user closes the picker without choosing; nothing is attached
 * then.
 */
internal fun processImageUriAction(viewModel: ChatViewModel, uri: Uri?) {
    if (uri != null) {
        viewModel.processImageUri(uri)
    }
}

/**
 * The composer's send: sends the trimmed composer text, then anchors the new turn so the scroll
 * effects bring it into view.
 */
internal fun sendAction(
    viewModel: ChatViewModel,
    isOnline: Boolean,
    isLandscape: Boolean,
    uiState: State<ChatUiState>,
    creditsBalance: State<Int?>,
    creditCost: State<Int>,
    sentTurnCount: MutableIntState,
    userScrolledAway: MutableState<Boolean>,
    landscapeComposerVisible: MutableState<Boolean>,
) {
    viewModel.sendMessage(uiState.value.composer.trim(), isOnline, creditsBalance.value, creditCost.value)
    anchorNewTurn(isLandscape, sentTurnCount, userScrolledAway, landscapeComposerVisible)
}

/**
 * Bumping sentTurnCount is what restarts the LaunchedEffect keyed on it in ChatScreen. Clearing
 * userScrolledAway lets scrollToTurnAnchorUserMessage run, since it returns early while that flag
 * is set. In landscape the composer panel is closed so the new turn has room.
 */
private fun anchorNewTurn(
    isLandscape: Boolean,
    sentTurnCount: MutableIntState,
    userScrolledAway: MutableState<Boolean>,
    landscapeComposerVisible: MutableState<Boolean>,
) {
    sentTurnCount.intValue += 1
    userScrolledAway.value = false
    if (isLandscape) {
        landscapeComposerVisible.value = false
    }
}

/**
 * Resends the text of a failed send. It does nothing when no retry is pending. Otherwise it clears
 * the retry state before sending, so the old error does not remain alongside the new attempt.
 */
internal fun retrySendAction(
    viewModel: ChatViewModel,
    isOnline: Boolean,
    isLandscape: Boolean,
    uiState: State<ChatUiState>,
    creditsBalance: State<Int?>,
    creditCost: State<Int>,
    sentTurnCount: MutableIntState,
    userScrolledAway: MutableState<Boolean>,
    landscapeComposerVisible: MutableState<Boolean>,
) {
    val pendingRetryText = uiState.value.pendingRetryText
    if (pendingRetryText != null) {
        viewModel.clearRetryState()
        viewModel.sendMessage(pendingRetryText, isOnline, creditsBalance.value, creditCost.value)
        anchorNewTurn(isLandscape, sentTurnCount, userScrolledAway, landscapeComposerVisible)
    }
}

/**
 * Either the navigation argument or the loaded book can mark the chat as internal.
 */
internal fun readFlaggedState(isInternal: Boolean, uiState: State<ChatUiState>): Boolean = isInternal || uiState.value.bookIsInternal

internal fun assignFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun cancelInflightAction(viewModel: ChatViewModel) = viewModel.cancelInflight()

internal fun clearAttachmentAction(viewModel: ChatViewModel) = viewModel.clearAttachment()

internal fun closeExamAction(viewModel: ChatViewModel) = viewModel.closeExam()

internal fun setChatModeAction(viewModel: ChatViewModel, mode: ChatMode) = viewModel.setMode(mode)

internal fun setComposerText(viewModel: ChatViewModel, text: String) = viewModel.setComposer(text)

internal fun openExamAction(viewModel: ChatViewModel, examMessageId: String) = viewModel.openExam(examMessageId)

/** The landscape mode panel's, the landscape composer's and the overflow menu's setters, and the image preview's. */
internal fun applyFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun updateFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun storeFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun storeText(state: MutableState<String?>, value: String) { state.value = value }

/** The camera button: a photo into a new cache file, after asking for the camera permission if need be. */
internal fun launchCameraAction(
    ctx: Context,
    takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    pendingCameraUri: MutableState<Uri?>,
) {
    // With the camera permission already granted the photo is taken at once. Otherwise only the
    // permission request is launched, and cameraPermissionLauncher's callback in ChatScreen
    // creates the file and launches the capture.
    val hasPermission = ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) ==
        PackageManager.PERMISSION_GRANTED
    if (hasPermission) {
        // The timestamp gives each shot its own file in the app cache, so a new photo never
        // overwrites one still attached.
        val photoFile = File(ctx.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(
            ctx,
            "${ctx.packageName}.fileprovider",
            photoFile
        )
        // TakePicture only reports success as a Boolean, so the target URI is kept in state for
        // the result callback to read.
        pendingCameraUri.value = uri
        takePictureLauncher.launch(uri)
        return
    }
    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
}

/**
 * The chat with the teacher for one book (or the help chat): parameters in the order the nav graph
 * passes them. sessionId resumes an earlier session; initialMode and initialMessage come from a topic
 * ("chat", "test" or "memorize" plus the text to send once).
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.ChatScreen(
    animatedVisibilityScope: AnimatedVisibilityScope,
    bookId: UUID,
    title: String,
    sessionId: String? = null,
    isInternal: Boolean = false,
    initialMode: String? = null,
    initialMessage: String? = null,
    preferences: AppPreferencesDataStore,
    onBack: () -> Unit,
    onAccount: () -> Unit,
    onRecentChat: () -> Unit,
    onOpenProgress: (() -> Unit)? = null,
    onHowToUse: () -> Unit,
    onReferral: () -> Unit,
    onContactUs: () -> Unit,
    onTeacherPicker: () -> Unit,
    onModeInfo: () -> Unit,
    pickedTeacherId: StateFlow<String?>,
    onPickedTeacherConsumed: () -> Unit,
    viewModel: ChatViewModel = hiltViewModel()
) {
    val ctx = LocalContext.current
    // Read on each recomposition, so rotating the device changes which landscape-only controls are
    // offered.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val scope = rememberCoroutineScope()
    val isOnline = rememberIsOnline()
    val snackbarHostState = remember { SnackbarHostState() }
    // Defaults to 60 seconds until the stored preference arrives; the controller below is rebuilt
    // when it changes.
    val maxAudioRecordingSeconds by preferences.maxAudioRecordingSeconds.collectAsState(initial = 60)
    // Recordings over the size limit from config (10 MB until it arrives) are not uploaded.
    val maxAudioFileMb by preferences.maxAudioFileMb.collectAsState(initial = 10)
    // No stored locale counts as Arabic, the initial value here.
    val localeTag = preferences.localeTag.collectAsState(initial = "ar").value ?: "ar"
    // TextDirection.Content lays out each paragraph by its own text, so Arabic and English
    // messages each get their natural direction.
    val messageTextStyle = MaterialTheme.typography.bodyLarge.merge(
        ParagraphStyle(textDirection = TextDirection.Content)
    )

    // Starts loading this book or session, and registers a memory flush for when the user leaves.
    ChatInitializeEffect(bookId, title, sessionId, isInternal, viewModel::initialize)
    ChatFlushMemoryOnLeaveEffect(isInternal, scope, viewModel::flushMemoryOnLeave)

    // The State holder itself is kept as well as its delegate, because derivedStateOf blocks and
    // helpers below take a State they can read later.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val messages by viewModel.messages.collectAsState()
    val openExamMessageId by viewModel.openExamMessageId.collectAsState()
    val examDrafts = viewModel.examDrafts

    ChatSendErrorSnackbarEffect(uiState.sendError, snackbarHostState, viewModel::clearRetryState)

    // Each flag keeps its MutableState object next to its delegated var, because helpers and
    // callbacks elsewhere take the holder and write into it.
    val overflowMenuExpandedState = remember { mutableStateOf(false) }
    var overflowMenuExpanded by overflowMenuExpandedState
    val showClearConfirmState = remember { mutableStateOf(false) }
    var showClearConfirm by showClearConfirmState
    val showMicPermissionDialogState = remember { mutableStateOf(false) }
    var showMicPermissionDialog by showMicPermissionDialogState
    val landscapeModesVisibleState = remember { mutableStateOf(false) }
    var landscapeModesVisible by landscapeModesVisibleState
    val landscapeComposerVisibleState = remember { mutableStateOf(false) }
    var landscapeComposerVisible by landscapeComposerVisibleState
    // Remembered without keys, so it sees a later isInternal only through state it reads, and the
    // result is cast to Boolean.
    val isInternalBook by remember { derivedStateOf { ChatScreenDeferredAction(isInternal, uiStateHolder, 0).invoke() as Boolean } }

    // Turning back to portrait closes the landscape-only mode panel and composer, so they are not
    // still open on a later rotation to landscape.
    LaunchedEffect(isLandscape) {
        if (!isLandscape) {
            landscapeModesVisible = false
            landscapeComposerVisible = false
        }
    }

    val modeChangedMessage = rememberChatModeChangedMessage(bookId, uiState.currentMode, isInternalBook)
    val contactUsTitle = stringResource(R.string.menu_contact_us_title)
    val startRecordingAfterPermissionState = remember { mutableStateOf(false) }
    var startRecordingAfterPermission by startRecordingAfterPermissionState
    // An ahead fraction of 0 keeps the lazy list from laying out extra items beyond the viewport
    // in advance.
    val listState = rememberLazyListState(remember { LazyLayoutCacheWindow(aheadFraction = 0f) })
    // A resumed session counts as having context, which removes the extra leading list item that
    // lazyIndexForMessage allows for.
    val hasContext = sessionId != null
    val pendingCameraUriState = remember { mutableStateOf<Uri?>(null) }
    var pendingCameraUri by pendingCameraUriState
    val userScrolledAwayState = remember { mutableStateOf(false) }
    var userScrolledAway by userScrolledAwayState
    // Counts turns sent from this screen; its only use is as an effect key, so the value matters
    // less than the fact that it changes.
    val sentTurnCountState = remember { mutableIntStateOf(0) }
    var sentTurnCount by sentTurnCountState
    val previewImageIdState = remember { mutableStateOf<String?>(null) }
    var previewImageId by previewImageIdState
    // Once set it stays set, so the jump to the last message happens only once for this screen.
    var initialScrollDone by remember { mutableStateOf(false) }
    // Starts at the bottom; the scroll-settle effect updates it after each scroll.
    val scrollIntentState = remember { mutableStateOf<UserScrollIntent>(UserScrollIntent.AtBottom) }
    var scrollIntent by scrollIntentState

    // A new controller is built when the scope or the maximum duration changes; 60 seconds becomes
    // a limit of 60000 ms. Its error callback shows the message in this screen's snackbar.
    val audioRecordingController = remember(scope, maxAudioRecordingSeconds) {
        AudioRecordingController(
            ctx.applicationContext,
            scope,
            maxAudioRecordingSeconds * 1000
        ) { message ->
            scope.launch { snackbarHostState.showSnackbar(message) }
        }
    }
    // Worked out again only when the locale tag changes.
    val speechLanguageCode = remember(localeTag) { speechLanguageCodeForLocale(localeTag) }

    // Keyed by the controller, so when the duration setting replaces it, the old controller's
    // disposable is disposed before the new one's is set up.
    DisposableEffect(audioRecordingController) {
        ScreenInvokeFunction1(audioRecordingController, 0).invoke(this) as DisposableEffectResult
    }

    val density = LocalDensity.current
    // Converted once per density, since the scroll calls take pixels.
    val anchorTopPaddingPx = remember(density) { with(density) { TurnAnchorTopPadding.roundToPx() } }

    // Depends only on snapshot state read inside it, so it needs no remember keys.
    val jumpToLatestInfo by remember {
        derivedStateOf { ScreenThunk(scrollIntentState, userScrolledAwayState, 0).invoke() as JumpInfo }
    }
    val showJumpToLatest = jumpToLatestInfo.show

    val selectedModelState = remember {
        derivedStateOf { ChatScreenSessionAction(uiStateHolder, 1).invoke() as ModelDto? }
    }

    // Computed again only when the attached image changes. A URI exists only for an existing file
    // that FileProvider can map; FileProvider throws for paths outside its configured roots, and
    // that is logged and shown as no preview.
    val attachmentPreviewUri = remember(uiState.attachedImage) {
        val file = uiState.attachedImage?.file
        if (file != null && file.exists()) {
            try {
                FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", file)
            } catch (e: Exception) {
                // The path in the log tells a missing or unmapped file apart from other failures.
                Log.e("ChatImage", "preview FileProvider failed path=" + file.absolutePath, e)
                null
            }
        } else {
            if (file != null) {
                Log.w("ChatImage", "preview skipped; file missing path=" + file.absolutePath)
            }
            null
        }
    }

    // Chained on selectedModelState, so the cost follows both model list loads and teacher
    // changes.
    val creditCostState = remember { derivedStateOf { ChatScreenSessionAction(selectedModelState, 2).invoke() as Int } }
    val creditCost by creditCostState
    val creditsBalanceState = remember { derivedStateOf { ChatScreenSessionAction(uiStateHolder, 3).invoke() as Int? } }
    val creditsBalance by creditsBalanceState
    // A load error without its own text falls back to a generic message that the server could not
    // be reached.
    val loadErrorText = uiState.loadError ?: stringResource(R.string.chat_server_unreachable)
    val isGenerating by remember {
        derivedStateOf { ChatScreenSessionAction(uiStateHolder, 4).invoke() as Boolean }
    }
    val initialMessageSent by viewModel.initialMessageSent.collectAsState()

    ChatInitialMessageEffect(
        initialMode,
        initialMessage,
        isInternal,
        initialMessageSent,
        uiState.currentMode,
        viewModel::setMode,
        { text -> ChatSelectionLambda(viewModel, isOnline, creditsBalanceState, creditCostState, 1).invoke(text) },
        viewModel::markInitialMessageSent
    )

    // Keyed by isOnline because it is a plain Boolean that derivedStateOf cannot observe. The
    // other inputs are snapshot reads, so the block recomputes when they change. The balance check
    // is false while the balance is null: a balance of 5 against a cost of 3 can send, 2 cannot.
    val composerStateHolder = remember(isOnline) {
        derivedStateOf {
            ComposerUiState(
                uiState.composer,
                isOnline,
                uiState.sending,
                isGenerating,
                creditsBalance != null,
                creditsBalance.let { it != null && it >= creditCost },
                creditCost,
                uiState.pendingRetryText,
                uiState.sendError,
                uiState.attachedImage != null,
                uiState.compressingImage
            )
        }
    }
    val composerState by composerStateHolder
    // Derived from composerStateHolder, so it changes only when the composer's Stop or Send
    // conditions flip.
    val sendStopMode by remember {
        derivedStateOf { ChatScreenSessionAction(composerStateHolder, 0).invoke() as SendStopMode }
    }
    // Keyed by the controller, which a new max-duration setting replaces (and below by isOnline, a
    // plain value that derivedStateOf cannot observe).
    val voiceUiState by remember(audioRecordingController) {
        derivedStateOf { ScreenViewModelAction(audioRecordingController, 1).invoke() as VoiceUiState }
    }
    // Voice input is offered only online, with nothing to stop, no send in progress and the
    // recorder idle.
    val voiceEnabled by remember(audioRecordingController, isOnline) {
        derivedStateOf {
            isOnline && !composerState.showStop && !uiState.sending &&
                audioRecordingController.state == RecordingState.Idle
        }
    }

    // Back is intercepted only while a send is in progress; at other times the system handles back
    // normally.
    BackHandler(uiState.sending) { DashboardActionThunk(onBack, 0).invoke() }
    ChatLifecycleEffect(audioRecordingController)
    ChatPickedTeacherEffect(
        pickedTeacherId,
        uiState.selectedModelId,
        viewModel::selectTeacher,
        onPickedTeacherConsumed
    )

    // Classifies how far the last visible item is from the end of the list.
    fun detectScrollIntent(): UserScrollIntent {
        // An empty list counts as at bottom. The distance counts items between the last item and
        // the last visible one: with 20 items and item 17 last visible it is 2 (NearBottom), and
        // with item 15 last visible it is 4 (ReadingHistory(4)).
        val layoutInfo = listState.layoutInfo
        val totalItemsCount = layoutInfo.totalItemsCount
        if (totalItemsCount == 0) return UserScrollIntent.AtBottom
        val lastIndex = totalItemsCount - 1
        val distance = lastIndex - (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0)
        if (distance == 0) return UserScrollIntent.AtBottom
        if (distance <= 2) return UserScrollIntent.NearBottom
        return UserScrollIntent.ReadingHistory(distance)
    }

    // Maps a message index to its lazy list index. When there are no messages, no load error and
    // no resumed session, the list has one extra item before the messages, so index 0 maps to 1.
    fun lazyIndexForMessage(messageIndex: Int): Int =
        messageIndex + if (messages.isEmpty() && uiState.loadError == null && !hasContext) 1 else 0

    // Clears the scrolled-away flag first, so auto-anchoring works again even when the scroll
    // itself is skipped. It skips while another scroll runs and on an empty list.
    suspend fun jumpToLatest() {
        userScrolledAway = false
        if (listState.isScrollInProgress) return
        val lastIndex = listState.layoutInfo.totalItemsCount - 1
        if (lastIndex < 0) return
        val distance = lastIndex - (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0)
        try {
            // Under 10 items away the scroll is animated; farther away it jumps straight there
            // instead of animating through long history.
            if (distance < 10) {
                listState.animateScrollToItem(lastIndex, 0)
            } else {
                listState.scrollToItem(lastIndex, 0)
            }
        } catch (e: CancellationException) {
            // An interrupted scroll is not an error.
        } catch (e: Exception) {
            ErrorReporter.report(
                "scroll.jumpToLatest",
                e,
                mapOf("lastIndex" to lastIndex, "distance" to distance)
            )
        }
    }

    // Brings the current turn's user message into view. It stays put when the user has scrolled
    // away, when the list is already at the bottom, when there is no anchor or it is not among the
    // messages, and while another scroll runs.
    suspend fun scrollToTurnAnchorUserMessage() {
        if (userScrolledAway) return
        if (scrollIntent is UserScrollIntent.AtBottom) return
        val anchorId = uiState.currentTurnAnchorMessageId ?: return
        val userIdx = messages.indexOfFirst { it.id == anchorId }
        if (userIdx < 0 || listState.isScrollInProgress) return
        // NearBottom animates with the message at the top edge. ReadingHistory jumps without
        // animation and leaves anchorTopPaddingPx of space above the message.
        val scrollOffset = if (scrollIntent is UserScrollIntent.NearBottom) 0 else -anchorTopPaddingPx
        val lazyIndex = lazyIndexForMessage(userIdx)
        val animate = scrollIntent is UserScrollIntent.NearBottom
        try {
            if (animate) {
                listState.animateScrollToItem(lazyIndex, scrollOffset)
            } else {
                listState.scrollToItem(lazyIndex, scrollOffset)
            }
        } catch (e: CancellationException) {
            // An interrupted scroll is not an error.
        } catch (e: Exception) {
            ErrorReporter.report(
                "scroll.scrollToTurnAnchor",
                e,
                mapOf("lazyIndex" to lazyIndex, "userIdx" to userIdx)
            )
        }
    }

    // Keyed by message count and session, so the scroll happens once the first messages arrive,
    // even when they load after the screen appears.
    LaunchedEffect(messages.size, uiState.chatSessionId) {
        if (!initialScrollDone && messages.isNotEmpty()) {
            listState.scrollToItem(messages.lastIndex)
            initialScrollDone = true
        }
    }

    // Restarted for each streaming change or new anchor. Each time scrolling stops, the intent is
    // classified again; a stop away from the bottom while a reply streams marks the user as
    // scrolled away, which halts anchoring until a send or jump clears it.
    LaunchedEffect(listState, uiState.isCurrentTurnStreaming, uiState.currentTurnAnchorMessageId) {
        snapshotFlow { listState.isScrollInProgress }.collect { inProgress ->
            if (inProgress) return@collect
            val intent = detectScrollIntent()
            scrollIntent = intent
            if (uiState.isCurrentTurnStreaming && intent !is UserScrollIntent.AtBottom) {
                userScrolledAway = true
            }
        }
    }

    // Runs for every turn anchorNewTurn or an exam submission starts. It also runs on first
    // composition with count 0, where the guards usually stop it.
    LaunchedEffect(sentTurnCount) {
        scrollToTurnAnchorUserMessage()
    }

    // When streaming starts, or the anchor changes while streaming, the turn is anchored again;
    // the end of streaming does nothing.
    LaunchedEffect(uiState.isCurrentTurnStreaming, uiState.currentTurnAnchorMessageId) {
        if (uiState.isCurrentTurnStreaming) {
            scrollToTurnAnchorUserMessage()
        }
    }

    // The Error state shares the idle label, matching controllerAction.
    val voiceButtonLabel = when (audioRecordingController.state) {
        RecordingState.Idle -> stringResource(R.string.cd_voice)
        RecordingState.Recording -> stringResource(R.string.voice_recording)
        RecordingState.Processing -> stringResource(R.string.voice_transcribing)
        RecordingState.Error -> stringResource(R.string.cd_voice)
    }
    // While recording, the status shows the elapsed time formatted by the controller next to its
    // maximum duration label.
    val voiceStatusText = when (audioRecordingController.state) {
        RecordingState.Idle -> ""
        RecordingState.Recording -> stringResource(
            R.string.voice_recording_status,
            AudioRecordingController.formatElapsed(audioRecordingController.elapsedMs),
            audioRecordingController.maxDurationLabel
        )
        RecordingState.Processing -> stringResource(R.string.voice_transcribing)
        RecordingState.Error -> ""
    }

    // Starts only from Idle. A null file from the controller means recording did not start, which
    // is reported in a snackbar.
    fun startRecording() {
        if (audioRecordingController.state == RecordingState.Idle) {
            val file = audioRecordingController.startRecording()
            if (file == null) {
                scope.launch {
                    snackbarHostState.showSnackbar(
                        ctx.resources.getString(R.string.voice_error_recording_start)
                    )
                }
            }
        }
    }

    // Cancels through the controller and shows the cancelled message in every case.
    fun cancelRecording() {
        audioRecordingController.cancel()
        scope.launch {
            snackbarHostState.showSnackbar(ctx.resources.getString(R.string.voice_cancelled))
        }
    }

    // Acts only while recording. A missing file or one over the size limit ends with a snackbar,
    // cleanup and reset back to idle, so nothing is sent for transcription.
    fun stopRecordingAndTranscribe() {
        if (audioRecordingController.state != RecordingState.Recording) return
        val file = audioRecordingController.stopRecording()
        if (file == null) {
            scope.launch {
                snackbarHostState.showSnackbar(ctx.resources.getString(R.string.voice_error_recording_stop))
            }
            audioRecordingController.cleanup()
            audioRecordingController.reset()
            return
        }
        // Computed in Long bytes: 10 MB is 10 × 1024 × 1024 = 10485760.
        if (file.length() > maxAudioFileMb * 1024L * 1024L) {
            scope.launch {
                snackbarHostState.showSnackbar(ctx.resources.getString(R.string.voice_error_too_large, maxAudioFileMb))
            }
            audioRecordingController.cleanup()
            audioRecordingController.reset()
            return
        }
        // Transcription suspends, so it runs in the screen scope, and it gets the controller so
        // the recording state can be updated.
        scope.launch {
            viewModel.transcribeAudio(file, speechLanguageCode, audioRecordingController)
        }
    }

    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        ChatViewModelEventHandler(viewModel, 3).invoke(uri)
    }
    // Success attaches the photo at the remembered URI. The URI is cleared whatever the outcome,
    // so a stale one cannot be attached by a later result.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            pendingCameraUri?.let { viewModel.processImageUri(it) }
        }
        pendingCameraUri = null
    }
    // On grant it creates the cache file and launches capture, like the granted case of
    // launchCameraAction; on denial nothing happens.
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                val photoFile = File(ctx.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                val uri = FileProvider.getUriForFile(
                    ctx,
                    "${ctx.packageName}.fileprovider",
                    photoFile
                )
                pendingCameraUri = uri
                takePictureLauncher.launch(uri)
            }
        }
    // Recording starts only if the grant answers a request made by requestMicAndListen. The flag
    // is cleared either way, so a later unrelated grant does not start recording.
    val micPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted && startRecordingAfterPermission) {
                startRecordingAfterPermission = false
                startRecording()
            } else {
                startRecordingAfterPermission = false
            }
        }

    fun launchGallery() {
        ScreenViewModelAction(galleryLauncher, 0).invoke()
    }

    fun launchCamera() {
        ActionBlock(ctx, takePictureLauncher, cameraPermissionLauncher, pendingCameraUriState).invoke()
    }

    // With permission already granted recording starts at once. Otherwise the app's own dialog is
    // shown first, and the flag records that recording should follow a grant.
    fun requestMicAndListen() {
        val hasPermission = ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            startRecording()
            return
        }
        startRecordingAfterPermission = true
        showMicPermissionDialog = true
    }

    // One tap button drives the whole cycle: idle asks for the microphone and records, recording
    // stops and transcribes, processing ignores taps, and an error is reset so the next tap starts
    // again.
    fun toggleTapVoice() {
        when (audioRecordingController.state) {
            RecordingState.Idle -> requestMicAndListen()
            RecordingState.Recording -> stopRecordingAndTranscribe()
            RecordingState.Processing -> Unit
            RecordingState.Error -> audioRecordingController.reset()
        }
    }

    ChatMicPermissionDialog(
        showMicPermissionDialog,
        { ScreenThunk(showMicPermissionDialogState, startRecordingAfterPermissionState, 1).invoke() },
        {
            // Confirming the app's dialog hides it and only then asks the system for the
            // permission.
            showMicPermissionDialog = false
            micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    )

    // Confirming closes the dialog before the messages are cleared.
    ChatClearConfirmDialog(
        showClearConfirm,
        isInternalBook,
        { ChatScreenDeferredAction(false, showClearConfirmState, 1).invoke() },
        {
            ChatScreenDeferredAction(false, showClearConfirmState, 1).invoke()
            viewModel.clearMessages()
        }
    )

    // The landscape mode panel is offered only when nothing else needs the space: no landscape
    // composer, recording, attachment, pending retry or stoppable reply.
    val canShowLandscapeModes = isLandscape &&
        !landscapeComposerVisible &&
        audioRecordingController.state == RecordingState.Idle &&
        uiState.attachedImage == null &&
        uiState.pendingRetryText == null &&
        !composerState.showStop

    // The selected model is looked up here the same way as findSelectedModel, and isGenerating is
    // passed as the final argument.
    val overflowMenuGroups = chatOverflowMenuGroups(
        onAccount,
        onRecentChat,
        onTeacherPicker,
        uiState.models?.firstOrNull { it.id == uiState.selectedModelId },
        onHowToUse,
        onReferral,
        onContactUs,
        { ChatScreenDeferredAction(true, showClearConfirmState, 1).invoke() },
        isGenerating
    )

    // All screen state and callbacks go to the scaffold by position, so the argument order must
    // match its parameter list.
    ChatScreenScaffold(
        snackbarHostState,
        uiState,
        messages,
        listState,
        messageTextStyle,
        hasContext,
        isInternalBook,
        contactUsTitle,
        isLandscape,
        localeTag,
        landscapeModesVisible,
        { ChatStateValueHandler(landscapeModesVisibleState, 0).invoke(it) },
        landscapeComposerVisible,
        { ChatStateValueHandler(landscapeComposerVisibleState, 1).invoke(it) },
        canShowLandscapeModes,
        overflowMenuExpanded,
        { ChatStateValueHandler(overflowMenuExpandedState, 2).invoke(it) },
        overflowMenuGroups,
        composerState,
        sendStopMode,
        voiceUiState,
        audioRecordingController,
        voiceButtonLabel,
        voiceStatusText,
        loadErrorText,
        modeChangedMessage,
        attachmentPreviewUri,
        voiceEnabled,
        showJumpToLatest,
        jumpToLatestInfo.distanceFromBottom,
        onBack,
        onOpenProgress,
        onModeInfo,
        { mode -> ChatViewModelEventHandler(viewModel, 0).invoke(mode) },
        { text -> ChatViewModelEventHandler(viewModel, 1).invoke(text) },
        {
            ChatScreenLayoutAction(viewModel, isOnline, isLandscape, uiStateHolder, creditsBalanceState, creditCostState,
                sentTurnCountState, userScrolledAwayState, landscapeComposerVisibleState, 0).invoke()
        },
        { ChatViewModelAction(viewModel, 0).invoke() },
        { launchGallery() },
        { launchCamera() },
        { ChatViewModelAction(viewModel, 1).invoke() },
        {
            ChatScreenLayoutAction(viewModel, isOnline, isLandscape, uiStateHolder, creditsBalanceState, creditCostState,
                sentTurnCountState, userScrolledAwayState, landscapeComposerVisibleState, 1).invoke()
        },
        {
            // Puts the failed text back into the composer so it can be edited, then clears the
            // retry state.
            uiState.pendingRetryText?.let { viewModel.setComposer(it) }
            viewModel.clearRetryState()
        },
        onAccount,
        { toggleTapVoice() },
        {
            // Closes the landscape composer; in portrait, or with it already closed, this does
            // nothing.
            if (isLandscape && landscapeComposerVisible) {
                landscapeComposerVisible = false
            }
        },
        { examMessageId -> ChatViewModelEventHandler(viewModel, 2).invoke(examMessageId) },
        { imageId -> ChatStateValueHandler(previewImageIdState, 3).invoke(imageId) },
        { scope.launch { jumpToLatest() } }
    )

    // Both callbacks clear the preview id, which hides the overlay.
    ChatImagePreviewOverlay(
        previewImageId,
        messages,
        { previewImageId = null },
        { previewImageId = null }
    )

    // Drafts are updated one answer at a time through the view model, while the submit callback
    // receives the active exam id and all answers together.
    ChatExamOverlay(
        openExamMessageId,
        messages,
        examDrafts,
        { examMessageId, questionId, answer ->
            viewModel.updateExamDraftAnswer(examMessageId, questionId, answer)
        },
        { ChatViewModelAction(viewModel, 2).invoke() },
        { activeExamMessageId, answers ->
            val examPayload = JsonObject().apply {
                // For answers [("q1", "B")] on exam message m9 the payload is
                // {"type":"exam_solution_submitted","examMessageId":"m9","answers":[{"questionId":"q1","answer":"B"}]}.
                addProperty("type", "exam_solution_submitted")
                addProperty("examMessageId", activeExamMessageId)
                add(
                    "answers",
                    JsonArray().apply {
                        // One object per answer, in the order the answers come.
                        answers.forEach { (questionId, answer) ->
                            add(
                                JsonObject().apply {
                                    addProperty("questionId", questionId)
                                    addProperty("answer", answer)
                                }
                            )
                        }
                    }
                )
            }
            // The visible text of the submission is a fixed localized message; the answers travel
            // only in the JSON payload.
            val content = ctx.resources.getString(R.string.exam_submission_message)
            viewModel.sendExamSubmission(content, examPayload, isOnline, creditsBalance, creditCost)
            // Anchors the submission like a normal send by bumping the turn counter and clearing
            // the scrolled-away flag, before the draft is cleared and the exam closed.
            sentTurnCount += 1
            userScrolledAway = false
            viewModel.clearExamDraft(activeExamMessageId)
            viewModel.closeExam()
        }
    )
}
