/*
 * Keeps a single text and on invoke passes it, with the composer and an int cast from the two
 * arguments, to one of eight functions spread across ChatAttachPhotoButtonKt, ChatComposerBarKt,
 * OfflineBannerKt, OverflowMenuTriggerKt and SendStopButtonKt.
 */
package com.quaneno.app.ui.components;

// Composable bodies that show a label or icon for the given text; kind picks which one.
public final class LabelLambda implements ka.p_2 {
    public final int kind;
    public final String text;

    public LabelLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object args0, Object args1) {
        switch (kind) {
            case 0: return ChatAttachPhotoButtonKt.addIcon(this.text, (c1.m_2) args0, ((Integer) args1).intValue());
            case 1: return ChatAttachPhotoButtonKt.menuItemText(this.text, (c1.m_2) args0, ((Integer) args1).intValue());
            case 2: return ChatAttachPhotoButtonKt.labelText(this.text, (c1.m_2) args0, ((Integer) args1).intValue());
            case 3: return ChatComposerBarKt.composerLabel(this.text, (c1.m_2) args0, ((Integer) args1).intValue());
            case 4: return OfflineBannerKt.renderBannerText(this.text, (c1.m_2) args0, ((Integer) args1).intValue());
            case 5: return OverflowMenuTriggerKt.overflowMenuIcon(this.text, (c1.m_2) args0, ((Integer) args1).intValue());
            case 6: return SendStopButtonKt.sendIconLabel(this.text, (c1.m_2) args0, ((Integer) args1).intValue());
            // Kind 7 reaches this branch, and so does every value outside 0 to 6, negative ones
            // included.
            default: return SendStopButtonKt.stopIconLabel(this.text, (c1.m_2) args0, ((Integer) args1).intValue());
        }
    }
}
