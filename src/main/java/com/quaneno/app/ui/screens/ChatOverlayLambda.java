/*
 * Supplies chat overlay content as a two-argument composable function. It unboxes the composer and
 * change flags it is called with and appends them after the captured flag, two callbacks and
 * index, then calls the primary or secondary overlay.
 */
package com.quaneno.app.ui.screens;

// Composable content of the chat overlays, selected by kind.
public final class ChatOverlayLambda implements ka.p_2 {

    public final boolean enabled;
    public final ka.a_2 first;
    public final ka.a_2 second;
    public final int index;
    /**
     * 0 selects the primary overlay and every other value the secondary one.
     */
    public final int kind;

    public ChatOverlayLambda(boolean enabled, ka.a_2 first, ka.a_2 second, int index, int kind) {
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        switch (kind) {
            case 0: {
                c1.m_2 composer = (c1.m_2) a0;
                int changed = (Integer) a1;
                return ChatScreenOverlaysKt.primaryOverlay(enabled, first, second, index, composer, changed);
            }
            default: {
                c1.m_2 composer = (c1.m_2) a0;
                int changed = (Integer) a1;
                return ChatScreenOverlaysKt.secondaryOverlay(enabled, first, second, index, composer, changed);
            }
        }
    }
}
