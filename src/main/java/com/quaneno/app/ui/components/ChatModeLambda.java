package com.quaneno.app.ui.components;

import c1.t2;

import com.quaneno.app.ui.screens.ChatMode;

/**
 * Delays a chat mode composable until invoke supplies a composer and changed int. The same mode
 * and state go to the header title (kind 0), the header badge (kind 1) or a selector item (any
 * other kind), and that call's result is returned.
 */
public final class ChatModeLambda implements ka.p_2 {
    public final int kind;
    public final ChatMode mode;
    public final t2 state;

    public ChatModeLambda(ChatMode mode, t2 state, int kind) {
        this.kind = kind;
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int i = this.kind;
        c1.m_2 composer = (c1.m_2) rawComposer;
        int intValue = (Integer) rawChanged;
        switch (i) {
            case 0:
                return ChatModeHeaderKt.chatModeHeaderTitle(this.mode, this.state, composer, intValue);
            case 1:
                return ChatModeHeaderKt.chatModeHeaderBadge(this.mode, this.state, composer, intValue);
            default:
                return ChatModeSelectorKt.chatModeSelectorItem(this.mode, this.state, composer, intValue);
        }
    }

}
