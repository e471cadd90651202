/*
 * Stores two strings, an s1.q_2 value and two bit fields so that one of three text content
 * functions can be run again with a fresh composer and changed flag. Kind 0 selects the chat
 * welcome, kind 1 the compact status bar and every other kind the always-visible content card; all
 * three receive the stored values in the same order.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.ui.screens.TopicDetailContentKt;

public final class TextContentLambda implements ka.p_2 {

    // Selects which composable body this instance recomposes.
    public final int kind;
    public final String title;
    public final String subtitle;
    /**
     * Named state but filled from the constructor's modifier parameter, and forwarded unchanged as
     * the third argument.
     */
    public final s1.q_2 state;
    public final int changedBits;
    public final int defaultBits;

    public TextContentLambda(String title, String subtitle, s1.q_2 modifier, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.state = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                // The changed value is unboxed, so null throws NullPointerException before the
                // target is called.
                int changed = (Integer)changedObject;
                return ChatWelcomeKt.restartChatWelcome(this.title, this.subtitle, this.state, this.changedBits, this.defaultBits, (c1.m_2)composerObject, changed);
            }
            case 1: {
                int changed = (Integer)changedObject;
                return TopicDetailContentKt.invokeCompactStatusBar(this.title, this.subtitle, this.state, this.changedBits, this.defaultBits, (c1.m_2)composerObject, changed);
            }
            default: {
                int changed = (Integer)changedObject;
                return TopicDetailContentKt.invokeAlwaysVisibleContentCard(this.title, this.subtitle, this.state, this.changedBits, this.defaultBits, (c1.m_2)composerObject, changed);
            }
        }
    }
}
