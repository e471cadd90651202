/*
 * Defers one of three composable calls that each take a boolean and one content value: the chat
 * mode selector label (kind 0), p0_2.h (kind 1) or ma.a_2.d (kind 2). content is typed Object
 * since it holds a ChatMode, a t0 or a ka.p_2 depending on the constructor.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.ui.screens.ChatMode;

import flow.p0_2;

import r0.t0;

public final class ChatModeSelectorLambda implements ka.p_2 {
    public final int kind;
    public final Object content;
    public final boolean visible;

    /**
     * The int argument is not stored; kind is always 1 for this constructor.
     */
    public ChatModeSelectorLambda(t0 content, boolean visible, int unused) {
        this.kind = 1;
        this.content = content;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0:
                return ChatModeSelectorKt.chatModeSelectorLabel(this.visible, (ChatMode) this.content, (c1.m_2) rawComposer, (Integer) rawChanged);
            case 1:
                ((Integer) rawChanged).getClass();
                p0_2.h((t0) this.content, this.visible, (c1.m_2) rawComposer, c1.s_2.F(1));
                return w9.m_2.a;
            default:
                ((Integer) rawChanged).getClass();
                ma.a_2.d(this.visible, (ka.p_2) this.content, (c1.m_2) rawComposer, c1.s_2.F(1));
                return w9.m_2.a;
        }
    }

    public ChatModeSelectorLambda(boolean visible, ChatMode content) {
        this.kind = 0;
        this.visible = visible;
        this.content = content;
    }

    public ChatModeSelectorLambda(boolean visible, ka.p_2 content, int unused) {
        this.kind = 2;
        this.visible = visible;
        this.content = content;
    }

}
