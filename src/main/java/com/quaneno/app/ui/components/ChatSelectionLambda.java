package com.quaneno.app.ui.components;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;

import com.quaneno.app.ui.screens.ChatScreenKt;
import com.quaneno.app.ui.viewmodels.ChatViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

// One-argument callbacks: kind 0 builds the teacher list items, any other kind sends a message. The two kinds R8 merged in beside
// them (a mirrored icon drawing and the sheet state constructor, with its own four-argument
// constructor) are Compose's and material3's own code, which the libraries' artifacts run.
public final class ChatSelectionLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    public ChatSelectionLambda(Object first, boolean flag, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object args0) {
        switch (kind) {
            // buildTeacherItems is an extension of LazyListScope, so the argument is its receiver.
            case 0: TeacherPickerSheetKt.buildTeacherItems((LazyListScope) args0, (List) first, flag, (String) second, (Function1) third); return kotlin.Unit.INSTANCE;
            default: ChatScreenKt.sendMessageAction((ChatViewModel) first, flag, (State) second, (State) third, (String) args0); return kotlin.Unit.INSTANCE;
        }
    }
}
