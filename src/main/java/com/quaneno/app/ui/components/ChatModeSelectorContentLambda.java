/*
 * Stores arguments for one of three composables and calls it when invoked with a composer and
 * changed int: the chat mode selector content (kind 0), the overflow menu trigger content (kind 1)
 * or y.c_2.a (kind 2). Each constructor sets its own kind. Because selection and onSelect hold
 * different types per kind, invoke casts them back to match.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.ui.screens.ChatMode;

public final class ChatModeSelectorContentLambda implements ka.p_2 {
    public final int kind;
    /**
     * A ChatMode for kind 0, a String for kind 1, an s1.d_2 for kind 2.
     */
    public final Object selection;
    public final boolean enabled;
    /**
     * A ka.a_2 for kinds 0 and 1, an m1.d_2 for kind 2.
     */
    public final w9.b_2 onSelect;
    public final s1.q_2 modifier;
    public final int flagsA;
    public final int flagsB;

    public ChatModeSelectorContentLambda(ChatMode selection, boolean enabled, ka.a_2 onSelect, s1.q_2 modifier, int flagsA, int flagsB) {
        this.kind = 0;
        this.selection = selection;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0:
                return ChatModeSelectorKt.chatModeSelectorContent((ChatMode) this.selection, this.enabled, (ka.a_2) this.onSelect, this.modifier, this.flagsA, this.flagsB, (c1.m_2) rawComposer, (Integer) rawChanged);
            case 1:
                return OverflowMenuTriggerKt.overflowMenuTriggerContent(this.enabled, (ka.a_2) this.onSelect, (String) this.selection, this.modifier, this.flagsA, this.flagsB, (c1.m_2) rawComposer, (Integer) rawChanged);
            default:
                ((Integer) rawChanged).getClass();
                y.c_2.a(this.modifier, (s1.d_2) this.selection, this.enabled, (m1.d_2) this.onSelect, (c1.m_2) rawComposer, c1.s_2.F(this.flagsA | 1), this.flagsB);
                return w9.m_2.a;
        }
    }

    public ChatModeSelectorContentLambda(s1.q_2 modifier, s1.d_2 selection, boolean enabled, m1.d_2 onSelect, int flagsA, int flagsB) {
        this.kind = 2;
        this.modifier = modifier;
        this.selection = selection;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    public ChatModeSelectorContentLambda(boolean enabled, ka.a_2 onSelect, String selection, s1.q_2 modifier, int flagsA, int flagsB) {
        this.kind = 1;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.selection = selection;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }
}
