/*
 * Captures everything the chat message list is built from: messages, UI state, welcome and
 * internal flags, submitted exam ids, three callbacks, a text style and a spacer-height State. On
 * invoke it forwards all of it, with the incoming LazyListScope, to
 * ChatScreenScaffoldKt.messageListItems and returns Unit. The constructor always sets $r8$classId
 * to 0, and invoke never reads it.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;

import com.quaneno.app.ui.viewmodels.ChatUiState;

import java.util.List;
import java.util.Set;

/**
 * classId 0 builds the message list items. The callback R8 merged in beside it (classId 1, which
 * reacts to windowInfo changes) is androidx.compose.foundation's text-field focus handling, which
 * the library's artifact runs.
 */
public final class ChatStateUpdater implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final List messages;
    public final boolean showWelcome;
    public final boolean isInternal;
    public final ChatUiState uiState;
    public final Set submittedExamIds;
    public final kotlin.jvm.functions.Function1 onOpenExam;
    public final kotlin.jvm.functions.Function1 onImageClick;
    public final kotlin.jvm.functions.Function0 onRendered;
    public final TextStyle textStyle;
    /**
     * The State object itself is stored and passed on, so its value is not read here but inside
     * messageListItems.
     */
    public final State turnSpacerHeight;

    /**
     * Parameter order differs from field and call order: uiState comes before showWelcome, and
     * onImageClick comes after textStyle. Callers must follow this signature, not the field list.
     */
    public ChatStateUpdater(List messages, ChatUiState uiState, boolean showWelcome, boolean isInternal, Set submittedExamIds, kotlin.jvm.functions.Function1 onOpenExam, kotlin.jvm.functions.Function0 onRendered, TextStyle textStyle, kotlin.jvm.functions.Function1 onImageClick, State turnSpacerHeight) {
        this.$r8$classId = 0;
        this.messages = messages;
        this.uiState = uiState;
        this.showWelcome = showWelcome;
        this.isInternal = isInternal;
        this.submittedExamIds = submittedExamIds;
        this.onOpenExam = onOpenExam;
        this.onRendered = onRendered;
        this.textStyle = textStyle;
        this.onImageClick = onImageClick;
        this.turnSpacerHeight = turnSpacerHeight;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        // The argument must be a LazyListScope or the cast throws ClassCastException. Any result
        // of the builder is dropped and Unit is returned.
        ChatScreenScaffoldKt.messageListItems(this.messages, this.uiState, this.showWelcome, this.isInternal, this.submittedExamIds, this.onOpenExam, this.onRendered, this.textStyle, this.onImageClick, this.turnSpacerHeight, (androidx.compose.foundation.lazy.LazyListScope) value);
        return kotlin.Unit.INSTANCE;
    }
}
