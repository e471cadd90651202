/*
 * Lays out the chat screen from state and callbacks handed in by the caller: a top bar, a
 * scrolling message list, and a bottom bar holding the mode selector and the composer. Layout
 * flags are worked out once per composition from the orientation and the landscape visibility
 * flags. They decide whether the modes panel and the composer show, or whether a folded row with a
 * toggle and an expand button shows instead. A derived spacer height at the end of the list
 * follows whether the current turn is still streaming. The message items are built by
 * messageListItems through a LazyListScope extension. The composer's status line comes from
 * resolveComposerStatus and is passed on to ChatComposerBar.
 */
package com.quaneno.app.ui.screens

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quaneno.app.R
import com.quaneno.app.audio.AudioRecordingController
import com.quaneno.app.data.MessageDto
import com.quaneno.app.ui.components.AppOverflowActionGroup
import com.quaneno.app.ui.components.AppOverflowMenu
import com.quaneno.app.ui.components.ChatComposerBar
import com.quaneno.app.ui.components.ChatModeHeader
import com.quaneno.app.ui.components.ChatModeSelector
import com.quaneno.app.ui.components.ChatWelcome
import com.quaneno.app.ui.components.ComposerStatus
import com.quaneno.app.ui.components.ComposerUiState
import com.quaneno.app.ui.components.CreditsChip
import com.quaneno.app.ui.components.OfflineBanner
import com.quaneno.app.ui.components.OverflowMenuTrigger
import com.quaneno.app.ui.components.SendStopMode
import com.quaneno.app.ui.components.VoiceUiState
import com.quaneno.app.ui.components.resolveComposerStatus
import com.quaneno.app.ui.viewmodels.ChatUiState

/**
 * The chat's layout: the top bar (back, title, credits, progress, overflow menu), the message list
 * with the welcome item and the turn spacer, the jump-to-latest button, the mode selector and the
 * composer. In landscape the mode panel and the composer fold away behind two buttons. All state
 * lives in ChatScreen; every change goes back through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreenScaffold(
    snackbarHostState: SnackbarHostState,
    uiState: ChatUiState,
    messages: List<MessageDto>,
    listState: LazyListState,
    textStyle: TextStyle,
    hasContext: Boolean,
    isInternal: Boolean,
    contactUsTitle: String,
    isLandscape: Boolean,
    localeTag: String,
    landscapeModesVisible: Boolean,
    onLandscapeModesVisibleChange: (Boolean) -> Unit,
    landscapeComposerVisible: Boolean,
    onLandscapeComposerVisibleChange: (Boolean) -> Unit,
    canShowLandscapeModes: Boolean,
    overflowMenuExpanded: Boolean,
    onOverflowMenuExpandedChange: (Boolean) -> Unit,
    overflowMenuGroups: List<AppOverflowActionGroup>,
    composerState: ComposerUiState,
    sendStopMode: SendStopMode,
    voiceUiState: VoiceUiState,
    audioRecordingController: AudioRecordingController,
    voiceButtonLabel: String,
    voiceStatusText: String,
    loadErrorText: String,
    modeChangedMessage: String?,
    attachmentPreviewUri: Uri?,
    voiceEnabled: Boolean,
    showJumpToLatest: Boolean,
    distanceFromBottom: Int,
    onBack: () -> Unit,
    onOpenProgress: (() -> Unit)?,
    onModeInfo: () -> Unit,
    onModeSelected: (ChatMode) -> Unit,
    onComposerChange: (String) -> Unit,
    onSend: () -> Unit,
    onStop: () -> Unit,
    onGallery: () -> Unit,
    onCamera: () -> Unit,
    onClearAttachment: () -> Unit,
    onRetry: () -> Unit,
    onEditFailed: () -> Unit,
    onAccount: () -> Unit,
    onVoice: () -> Unit,
    onCollapseComposer: () -> Unit,
    onOpenExam: (String) -> Unit,
    onImageClick: (String) -> Unit,
    onJumpToLatest: () -> Unit,
) {
    // Internal chats always show contactUsTitle. All other chats show the header from the UI
    // state.
    val title = if (isInternal) contactUsTitle else uiState.header
    // An exam counts as submitted once a submission record names its message.
    val submittedExamIds = remember(messages) {
        messages.mapNotNull { msg ->
            val sc = msg.structuredContent
            // A message is skipped when it has no structured content, when its type is something
            // else, or when it has no examMessageId.
            if (sc != null && sc.get("type")?.asString == "exam_solution_submitted") sc.get("examMessageId")?.asString else null
        }.toSet()
    }
    // While a turn streams, the list ends in a spacer one viewport high minus the reply's first
    // lines, so the new question can be scrolled to the top and the reply grows below it.
    val density = LocalDensity.current
    // rememberUpdatedState turns the streaming flag into a State. The derivedStateOf below can
    // then read the latest value, even though it is remembered only per listState and density.
    val streaming by rememberUpdatedState(uiState.isCurrentTurnStreaming)
    // The spacer height is recomputed only when streaming or the viewport size changes. It does
    // not recompute on every scroll.
    val turnSpacerHeight = remember(listState, density) {
        derivedStateOf {
            // When no turn is streaming, the spacer collapses to nothing, so an idle chat ends at
            // its last message.
            if (!streaming) {
                0.dp
            } else {
                // Worked example: an 800 px viewport at density 2 is 400 dp, and 400 − 160 gives a
                // 240 dp spacer. A 300 px viewport is 150 dp, and 150 − 160 = −10 dp, which is
                // clamped to 0.
                with(density) { (listState.layoutInfo.viewportSize.height.toDp() - 160.dp).coerceAtLeast(0.dp) }
            }
        }
    }
    // The welcome item leads an empty chat that is neither resumed nor failed to load.
    val showWelcome = messages.isEmpty() && uiState.loadError == null && !hasContext
    // Internal chats never show the modes. In portrait they always show. In landscape they show
    // only when the user has opened them and canShowLandscapeModes also allows it.
    val showModes = !isInternal && (!isLandscape || (landscapeModesVisible && canShowLandscapeModes))
    // In portrait the composer always shows. In landscape it shows only while unfolded.
    val showComposer = !isLandscape || landscapeComposerVisible

    // The Scaffold hands the body a padding that keeps the list clear of the top bar and the
    // bottom bar, whichever bottom content is showing.
    Scaffold(
        snackbarHost = { snackbarHostContent(snackbarHostState) },
        topBar = {
            TopAppBar(
                title = { chatScreenTitle(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) { backButtonIcon() }
                },
                actions = {
                    uiState.me?.let { CreditsChip(it.creditsBalance) }
                    if (onOpenProgress != null) {
                        // The progress button appears only when the caller passes a callback. A
                        // null callback hides it.
                        IconButton(onClick = onOpenProgress) { notebookHeaderIcon() }
                    }
                    Box {
                        // Each tap flips the expanded flag through the caller. The surrounding Box
                        // anchors the menu to this trigger.
                        OverflowMenuTrigger(
                            active = overflowMenuExpanded,
                            onClick = { onOverflowMenuExpandedChange(!overflowMenuExpanded) },
                            contentDescription = stringResource(R.string.chat_more_options),
                        )
                        // Dismissing the menu always sets the flag to false. Internal chats get an
                        // empty subtitle; all other chats show the current mode's title.
                        AppOverflowMenu(
                            expanded = overflowMenuExpanded,
                            onDismiss = { onOverflowMenuExpandedChange(false) },
                            title = title,
                            subtitle = if (isInternal) "" else stringResource(uiState.currentMode.titleResId),
                            groups = overflowMenuGroups,
                        )
                    }
                },
            )
        },
        bottomBar = {
            Column(Modifier.fillMaxWidth()) {
                // The mode selector sits above the composer in the same column, so both stack at
                // the bottom of the screen.
                if (showModes) {
                    ChatModeSelector(uiState.currentMode, onModeSelected, onModeInfo)
                }
                if (showComposer) {
                    // In landscape, a right-aligned collapse button sits above the unfolded
                    // composer, so the user can fold it away again.
                    if (isLandscape) {
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            collapseButton(onCollapseComposer)
                        }
                    }
                    // The arguments are positional and must follow ChatComposer's parameter order.
                    // Several neighbouring parameters share a type (String, or () -> Unit), so
                    // swapping two of them would still compile but wire the wrong text or action.
                    ChatComposer(
                        uiState, composerState, sendStopMode, textStyle, localeTag, voiceUiState,
                        audioRecordingController, voiceButtonLabel, voiceStatusText, loadErrorText,
                        modeChangedMessage, attachmentPreviewUri, voiceEnabled, onComposerChange, onSend,
                        onStop, onGallery, onCamera, onClearAttachment, onRetry, onEditFailed, onAccount, onVoice,
                    )
                } else {
                    // Landscape with the composer folded: the modes toggle and the button that
                    // unfolds the composer.
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The modes toggle is offered only outside internal chats, and only when
                        // landscape modes are allowed at all.
                        if (!isInternal && canShowLandscapeModes) {
                            // The label is read here during composition, because stringResource
                            // cannot be called inside the semantics block.
                            val modesLabel = stringResource(R.string.chat_show_modes)
                            // The click handler takes the modes callback together with the
                            // visibility flag as it was at this composition.
                            TextButton(
                                onClick = { ChatScreenDeferredAction(onLandscapeModesVisibleChange, landscapeModesVisible).invoke() },
                                modifier = Modifier.semantics { landscapeModesToggleSemantics(modesLabel, this) },
                            ) { landscapeModesToggleContent(landscapeModesVisible, modesLabel) }
                        }
                        // The weighted spacer pushes the write button to the row's end, whether or
                        // not the modes toggle is there.
                        Spacer(Modifier.weight(1f))
                        val writeLabel = stringResource(R.string.chat_write_message)
                        // A tap or an upward drag unfolds the composer.
                        val expand = { onLandscapeComposerVisibleChange(true) }
                        // A tap and a drag handler both call the same expand lambda. The
                        // pointerInput is keyed on Unit, so the drag handler is not restarted on
                        // recomposition.
                        FilledTonalButton(
                            onClick = expand,
                            modifier = Modifier
                                .pointerInput(Unit, CollapsedComposerButtonDragHandler(expand))
                                .semantics { collapsedComposerButtonSemantics(writeLabel, this) },
                        ) {
                            // The icon has no description of its own; the button's semantics and
                            // its visible text carry the label.
                            Icon(Icons.Filled.Edit, contentDescription = null, modifier = Modifier.size(18.dp))
                            Text(writeLabel, modifier = Modifier.padding(start = 8.dp))
                        }
                    }
                }
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // In landscape, outside internal chats, the current mode is named in a header above
            // the list. This keeps the mode visible while the selector is folded away.
            if (isLandscape && !isInternal) {
                ChatModeHeader(uiState.currentMode)
            }
            // The offline banner shows for as long as the state holds a load error, above the
            // messages that are already loaded.
            if (uiState.loadError != null) {
                OfflineBanner(loadErrorText)
            }
            // weight(1f) gives the box all the height left under the header and banner. The jump
            // button can then float over the list's bottom-right corner.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The items are built from the same arguments as messageListItems, in the same
                    // order, and applied to this LazyListScope. The seventh argument, an empty
                    // lambda, sits where messageListItems takes onRendered.
                    ChatStateUpdater(
                        messages, uiState, showWelcome, isInternal, submittedExamIds, onOpenExam,
                        {}, textStyle, onImageClick, turnSpacerHeight,
                    ).invoke(this)
                }
                // The jump-to-latest button appears only when the caller decides the list is far
                // enough from the bottom. The scroll itself is left to onJumpToLatest.
                if (showJumpToLatest) {
                    SmallFloatingActionButton(
                        onClick = { scrollToLatestAction(onJumpToLatest) },
                        modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                    ) {
                        Icon(Icons.Filled.ArrowDownward, stringResource(R.string.chat_jump_to_latest))
                    }
                }
            }
        }
    }
}

/** The composer with its status row: failed sends, offline, credits, generation and mode changes. */
@Composable
private fun ChatComposer(
    uiState: ChatUiState,
    composerState: ComposerUiState,
    sendStopMode: SendStopMode,
    textStyle: TextStyle,
    localeTag: String,
    voiceUiState: VoiceUiState,
    audioRecordingController: AudioRecordingController,
    voiceButtonLabel: String,
    voiceStatusText: String,
    loadErrorText: String,
    modeChangedMessage: String?,
    attachmentPreviewUri: Uri?,
    voiceEnabled: Boolean,
    onComposerChange: (String) -> Unit,
    onSend: () -> Unit,
    onStop: () -> Unit,
    onGallery: () -> Unit,
    onCamera: () -> Unit,
    onClearAttachment: () -> Unit,
    onRetry: () -> Unit,
    onEditFailed: () -> Unit,
    onAccount: () -> Unit,
    onVoice: () -> Unit,
) {
    // Credits come from the last profile load; with none loaded the status says so instead.
    val balance = uiState.me?.creditsBalance ?: 0
    // Elapsed recording time is passed as whole seconds: 65400 ms / 1000 gives 65. The low-credits
    // text is formatted with the selected teacher's cost and the balance. With no profile loaded,
    // a cost of 3 would read against a balance of 0.
    val status = resolveComposerStatus(
        voiceUiState,
        (audioRecordingController.elapsedMs / 1000).toInt(),
        0f,
        false,
        null,
        stringResource(R.string.voice_slide_cancel),
        stringResource(R.string.voice_release_cancel),
        uiState.pendingRetryText,
        uiState.sendError,
        stringResource(R.string.chat_composer_failed),
        stringResource(R.string.chat_status_retry),
        stringResource(R.string.chat_status_restore),
        composerState.online,
        composerState.creditsAvailable,
        loadErrorText,
        composerState.hasEnoughCredits,
        composerState.generating,
        stringResource(R.string.error_no_internet),
        stringResource(R.string.chat_status_low_credits, composerState.selectedTeacherCreditCost, balance),
        stringResource(R.string.chat_status_get_credits),
        stringResource(R.string.chat_status_generating),
        voiceStatusText.ifBlank { stringResource(R.string.voice_transcribing) },
        modeChangedMessage,
    )
    // defaultRtl is true only for the exact tag "ar". A tag such as "ar-EG" gives false.
    // Dismissing the status and its secondary action both call onEditFailed.
    ChatComposerBar(
        text = composerState.text,
        onTextChange = onComposerChange,
        placeholder = stringResource(R.string.chat_composer_placeholder),
        textStyle = textStyle,
        uiState = composerState,
        sendStopMode = sendStopMode,
        sendContentDescription = stringResource(R.string.cd_send),
        stopContentDescription = stringResource(R.string.cd_stop_reply),
        onSend = onSend,
        onStop = onStop,
        status = status,
        // The main action retries a failed send, or leads to the account (credits) when they run low.
        onStatusAction = {
            when (status) {
                is ComposerStatus.SendFailed -> onRetry()
                is ComposerStatus.LowCredits -> onAccount()
                else -> Unit
            }
        },
        onStatusDismiss = onEditFailed,
        onStatusSecondaryAction = onEditFailed,
        voiceState = voiceUiState,
        voiceIdleDescription = voiceButtonLabel,
        voiceListeningDescription = voiceStatusText,
        voiceProcessingDescription = stringResource(R.string.voice_transcribing),
        stopVoiceContentDescription = stringResource(R.string.cd_stop_recording),
        onVoiceClick = onVoice,
        voiceEnabled = voiceEnabled,
        attachedImageUri = attachmentPreviewUri,
        isAttachmentUploading = uiState.compressingImage,
        onPickImage = onGallery,
        onCaptureImage = onCamera,
        onRemoveImage = onClearAttachment,
        attachContentDescription = stringResource(R.string.chat_attach_photo),
        pickImageLabel = stringResource(R.string.chat_pick_image),
        captureImageLabel = stringResource(R.string.chat_capture_image),
        removeImageContentDescription = stringResource(R.string.cd_remove_image),
        defaultRtl = localeTag == "ar",
    )
}

/** The list: the welcome item, one item per message and the turn spacer at the end. */
private fun LazyListScope.messageListItems(
    messages: List<MessageDto>,
    uiState: ChatUiState,
    showWelcome: Boolean,
    isInternal: Boolean,
    submittedExamIds: Set<String>,
    onOpenExam: (String) -> Unit,
    onRendered: () -> Unit,
    textStyle: TextStyle,
    onImageClick: (String) -> Unit,
    turnSpacerHeight: State<Dp>,
) {
    // The welcome item always comes first, under the fixed key "welcome".
    if (showWelcome) {
        item(key = "welcome", contentType = "welcome") { welcomeItem(isInternal, uiState) }
    }
    // The per-message content is built once for each pass over the list. Every message item then
    // shares it, by index.
    val itemContent = ChatMessageItemContent(messages, submittedExamIds, uiState, onOpenExam, onRendered, textStyle, onImageClick)
    // Keys come from message ids. LazyColumn requires unique keys, so ids must not repeat, and
    // must not equal "welcome" or "turn-spacer". The content type is the message role, so items
    // with the same role can reuse each other's composition.
    items(
        count = messages.size,
        key = ItemKeyLambda(::messageId, messages),
        contentType = ItemContentTypeLambda(::messageRole, messages),
    ) { index -> with(itemContent) { Content(index) } }
    // The spacer is always the last item, even when its height is 0. That keeps the list's item
    // count and keys stable when streaming starts or stops.
    item(key = "turn-spacer", contentType = "spacer") { turnBottomSpacer(turnSpacerHeight) }
}

/** The list's content lambda, with the LazyColumn's scope last. */
internal fun messageListItems(
    messages: List<MessageDto>, uiState: ChatUiState, showWelcome: Boolean, isInternal: Boolean,
    submittedExamIds: Set<String>, onOpenExam: (String) -> Unit, onRendered: () -> Unit, textStyle: TextStyle,
    onImageClick: (String) -> Unit, turnSpacerHeight: State<Dp>, scope: LazyListScope,
) = scope.messageListItems(
    messages, uiState, showWelcome, isInternal, submittedExamIds, onOpenExam, onRendered, textStyle, onImageClick, turnSpacerHeight,
)

/**
 * These plain functions are passed by reference to the key and content-type lambdas, so an item's
 * key is its message id.
 */
private fun messageId(dto: MessageDto): String = dto.id

private fun messageRole(dto: MessageDto): String = dto.role

/**
 * Internal chats get the fixed help texts. Other chats get a title formatted with the chat header.
 */
@Composable
private fun LazyItemScope.welcomeItem(isInternal: Boolean, uiState: ChatUiState) {
    if (isInternal) {
        ChatWelcome(stringResource(R.string.chat_welcome_help_title), stringResource(R.string.chat_welcome_help_subtitle))
    } else {
        ChatWelcome(stringResource(R.string.chat_welcome_title, uiState.header), stringResource(R.string.chat_welcome_subtitle))
    }
}

/**
 * height.value is read inside this item's own composition. A change in spacer height therefore
 * recomposes only the spacer, not the whole list.
 */
@Composable
private fun LazyItemScope.turnBottomSpacer(height: State<Dp>) {
    Spacer(Modifier.fillMaxWidth().height(height.value))
}

@Composable
private fun snackbarHostContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(snackbarHostState)
}

/**
 * The title is kept to one line and ellipsized, so long chat headers cannot push the action icons
 * out of the top bar.
 */
@Composable
private fun chatScreenTitle(title: String) {
    Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/**
 * The icon shows a down arrow while the modes are visible and a tune icon while they are hidden.
 * The text label stays the same in both states.
 */
@Composable
private fun RowScope.landscapeModesToggleContent(visible: Boolean, label: String) {
    Icon(if (visible) Icons.Filled.KeyboardArrowDown else Icons.Filled.Tune, contentDescription = null, modifier = Modifier.size(18.dp))
    Text(label, modifier = Modifier.padding(start = 8.dp))
}

/** The landscape modes toggle: shows the modes panel when it is hidden and hides it when shown. */
internal fun updateHistoryVisibility(onLandscapeModesVisibleChange: (Boolean) -> Unit, landscapeModesVisible: Boolean) =
    onLandscapeModesVisibleChange(!landscapeModesVisible)

/**
 * The toggle's accessibility label is the same string that is shown as its text.
 */
private fun landscapeModesToggleSemantics(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
}

/**
 * The collapsed composer button is announced by its write label.
 */
private fun collapsedComposerButtonSemantics(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
}

/**
 * The label goes on the IconButton's semantics, because the icon inside it has no description.
 */
@Composable
private fun collapseButton(onCollapse: () -> Unit) {
    val label = stringResource(R.string.chat_hide_composer)
    IconButton(onClick = onCollapse, modifier = Modifier.semantics { contentDescription = label }) { unlabeledNavIcon() }
}

/**
 * This only forwards to the caller. The scroll position and animation are handled by
 * onJumpToLatest.
 */
private fun scrollToLatestAction(onJumpToLatest: () -> Unit) {
    onJumpToLatest()
}

/**
 * The notebook image is fitted into 28 dp and centred, and carries its own content description.
 */
@Composable
fun notebookHeaderIcon() {
  Box(contentAlignment = Alignment.Center) {
    Image(
      painter = painterResource(R.drawable.notebookai),
      contentDescription = stringResource(R.string.cd_notebook),
      modifier = Modifier.size(28.dp),
      contentScale = ContentScale.Fit
    )
  }
}

/**
 * The back arrow is auto-mirrored, so it points the other way in right-to-left layouts.
 */
@Composable
fun backButtonIcon() {
  Icon(
    Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = stringResource(R.string.cd_back)
  )
}

/**
 * The icon has no description, so callers must label it. collapseButton does this through its
 * semantics.
 */
@Composable
fun unlabeledNavIcon() {
  Icon(
    Icons.Filled.KeyboardArrowDown,
    contentDescription = null
  )
}
