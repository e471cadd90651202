/*
 * Compose side effects for a chat screen that tie screen lifetime to callbacks the caller passes
 * in. They cover one-time setup, a delayed initial message with an optional mode switch, applying
 * a teacher picked through a flow, error snackbars, a short mode-change notice, stopping recording
 * on pause and flushing memory on leave. Each effect's keys decide when it restarts or disposes,
 * and that timing drives when the callbacks fire.
 */
package com.quaneno.app.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.quaneno.app.audio.AudioRecordingController
import com.quaneno.app.audio.RecordingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Flushes memory when the user navigates away from a chat session.
 * Does not run for help chat.
 */
@Composable
internal fun ChatFlushMemoryOnLeaveEffect(
    isHelpChat: Boolean,
    scope: CoroutineScope,
    onFlushMemoryOnLeave: suspend () -> Unit
) {
    // Keyed on isHelpChat, so a change disposes the previous effect before a new one starts.
    DisposableEffect(isHelpChat) {
        ScreenEffectLambda(0, scope, onFlushMemoryOnLeave, isHelpChat).invoke(this) as DisposableEffectResult
    }
}

/**
 * onDispose cannot suspend, so the flush is launched in the caller's scope. If that scope is
 * already cancelled, the launched flush is cancelled too.
 */
internal fun chatFlushMemoryOnLeaveDisposable(
    isHelpChat: Boolean,
    scope: CoroutineScope,
    onFlushMemoryOnLeave: suspend () -> Unit,
    effectScope: DisposableEffectScope,
): DisposableEffectResult = effectScope.onDispose {
    if (!isHelpChat) {
        scope.launch { onFlushMemoryOnLeave() }
    }
}

/**
 * Sends a one-shot initial message with optional mode switch.
 */
@Composable
internal fun ChatInitialMessageEffect(
    initialMode: String?,
    initialMessage: String?,
    isHelpChat: Boolean,
    initialMessageSent: Boolean,
    currentMode: ChatMode,
    onSetMode: (ChatMode) -> Unit,
    onSendInitialMessage: (String) -> Unit,
    onMarkInitialMessageSent: () -> Unit
) {
    // Restarts only when initialMode or initialMessage changes. isHelpChat, initialMessageSent and
    // currentMode are read as they were when the effect started.
    LaunchedEffect(initialMode, initialMessage) {
        if (initialMode != null && initialMessage != null && !isHelpChat && !initialMessageSent) {
            // If the screen leaves composition during either delay, the coroutine is cancelled and
            // nothing is sent.
            delay(500)
            // The match ignores case, so "Test" selects TEST. An unknown mode gives null, and the
            // message is still sent in the current mode.
            val targetMode = when (initialMode.lowercase()) {
                "memorize" -> ChatMode.MEMORIZE
                "chat" -> ChatMode.CHAT
                "test" -> ChatMode.TEST
                else -> null
            }

            if (targetMode != null && currentMode != targetMode) {
                onSetMode(targetMode)
                // Waits after a mode switch so the new mode can take effect before the message is
                // sent.
                delay(300)
            }

            onSendInitialMessage(initialMessage)
            onMarkInitialMessageSent()
        }
    }
}

@Composable
internal fun ChatInitializeEffect(
    bookId: UUID,
    bookTitle: String,
    resumeSessionId: String?,
    isHelpChat: Boolean,
    onInitialize: (UUID, String, String?, Boolean) -> Unit
) {
    // The Unit key runs this once per entry into composition, so later changes to the arguments
    // are ignored.
    LaunchedEffect(Unit) {
        onInitialize(bookId, bookTitle, resumeSessionId, isHelpChat)
    }
}

@Composable
internal fun ChatLifecycleEffect(controller: AudioRecordingController) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, controller) {
        // Recording stops only on ON_PAUSE while the state is Recording. Other events and states
        // are ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE && controller.state == RecordingState.Recording) {
                controller.stopRecording()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer keeps it from outliving the screen or a key change.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
internal fun ChatPickedTeacherEffect(
    pickedTeacherIdFlow: kotlinx.coroutines.flow.StateFlow<String?>,
    selectedModelId: String?,
    onSelectTeacher: (String) -> Unit,
    onPickedTeacherConsumed: () -> Unit
) {
    LaunchedEffect(pickedTeacherIdFlow) {
        // selectedModelId is the value captured when the effect started. Any non-blank id is
        // marked consumed, even one that matches the current selection, while null or blank ids
        // are ignored.
        pickedTeacherIdFlow.collectLatest { pickedId ->
            if (!pickedId.isNullOrBlank() && pickedId != selectedModelId) {
                onSelectTeacher(pickedId)
            }
            if (!pickedId.isNullOrBlank()) {
                onPickedTeacherConsumed()
            }
        }
    }
}

@Composable
internal fun ChatSendErrorSnackbarEffect(
    sendError: String?,
    snackbarHostState: SnackbarHostState,
    onErrorShown: () -> Unit
) {
    // showSnackbar suspends until the snackbar is dismissed. If sendError changes first, this run
    // is cancelled and onErrorShown is not called for the old error.
    LaunchedEffect(sendError) {
        sendError?.let {
            snackbarHostState.showSnackbar(it)
            onErrorShown()
        }
    }
}

@Composable
internal fun rememberChatModeChangedMessage(
    uuid: UUID,
    currentMode: ChatMode,
    inAppHelpMode: Boolean
): String? {
    val ctx = LocalContext.current
    // Keyed on uuid, so a new uuid skips the notice on its first mode run.
    var isInitialModeLoad by remember(uuid) { mutableStateOf(true) }
    var modeChangedMessage by remember { mutableStateOf<String?>(null) }
    // A mode change cancels any pending delay, and the new notice replaces the old one.
    LaunchedEffect(currentMode) {
        if (!isInitialModeLoad && !inAppHelpMode) {
            modeChangedMessage = ctx.resources.getString(currentMode.switchedMessageResId)
            delay(2000)
            modeChangedMessage = null
        }
        isInitialModeLoad = false
    }
    return modeChangedMessage
}

/** Returns the speech recognition language code for the given locale tag. */
internal fun speechLanguageCodeForLocale(localeTag: String): String {
    // Every tag other than "en" maps to "ar", so "fr" gives "ar".
    return when (localeTag) {
        "ar" -> "ar"
        "en" -> "en"
        else -> "ar"
    }
}
