/*
 * Keeps one untyped target and casts it according to kind: kinds 0 and 1 need an e1_2 for the two
 * ChatAttachPhotoButtonKt icons, and every other kind needs a ka.a_2 for the dismiss button. A
 * target of the wrong type fails with ClassCastException only when invoke runs, not at
 * construction.
 */
package com.quaneno.app.ui.components;

import x0.e1_2;

// Icon content for the attach photo menu and the consent modal dismiss button.
public final class IconContentLambda implements ka.p_2 {
    public final int kind;
    public final Object target;

    public IconContentLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object args0, Object args1) {
        switch (kind) {
            case 0: return ChatAttachPhotoButtonKt.cameraAltIcon((e1_2) this.target, (c1.m_2) args0, ((Integer) args1).intValue());
            case 1: return ChatAttachPhotoButtonKt.addPhotoAlternateIcon((e1_2) this.target, (c1.m_2) args0, ((Integer) args1).intValue());
            default: return ConsentModalKt.ConsentModalDismissButton((ka.a_2) this.target, (c1.m_2) args0, ((Integer) args1).intValue());
        }
    }
}
