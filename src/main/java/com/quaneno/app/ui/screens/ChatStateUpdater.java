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
    public final Object f$0;
    public final boolean f$1;
    public final boolean f$2;
    public final Object f$3;
    public final Object f$4;
    public final Object f$5;
    public final Object f$6;
    public final Object f$7;
    public final Object f$8;
    public final Object f$9;

    /**
     * onLongPress is stored in f$6 and onAction in f$7, so the field order here differs from the
     * argument order.
     */
    public ChatStateUpdater(List messages, ChatUiState uiState, boolean enabled, boolean readOnly, Set selection, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onAction, TextStyle style, kotlin.jvm.functions.Function1 onLongPress, State stateReader) {
        this.$r8$classId = 0;
        this.f$0 = messages;
        this.f$3 = uiState;
        this.f$1 = enabled;
        this.f$2 = readOnly;
        this.f$4 = selection;
        this.f$5 = onSelect;
        this.f$7 = onAction;
        this.f$8 = style;
        this.f$6 = onLongPress;
        this.f$9 = stateReader;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        Object first = this.f$0;
        boolean readOnly = this.f$2;
        boolean enabled = this.f$1;
        ChatScreenScaffoldKt.messageListItems((List) first, (ChatUiState) this.f$3, enabled, readOnly, (Set) this.f$4, (kotlin.jvm.functions.Function1) this.f$5, (kotlin.jvm.functions.Function0) this.f$7, (TextStyle) this.f$8, (kotlin.jvm.functions.Function1) this.f$6, (State) this.f$9, (androidx.compose.foundation.lazy.LazyListScope) value);
        return kotlin.Unit.INSTANCE;
    }
}
