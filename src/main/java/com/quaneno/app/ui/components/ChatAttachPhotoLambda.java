/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * composer and a changed int. The constructor used fixes kind: the String-based one leads invoke
 * to ChatAttachPhotoButtonKt.ChatAttachPhotoButton, and the typed one leads to y4_2.r. Both paths
 * cast the shared Object fields back to the types their constructor stored and pass extra with bit
 * 0 set.
 */
package com.quaneno.app.ui.components;

import x0.v;
import x0.y4_2;

import y.x0_2;

public final class ChatAttachPhotoLambda implements ka.p_2 {
    public final int kind;
    public final ka.a_2 onClick;
    public final s1.q_2 modifier;
    public final boolean enabled;
    /**
     * size, flags and label are typed Object because kind 0 stores Strings in them and kind 1
     * stores z1.m0_2, v and x0_2 values. A cast in invoke that does not match the stored type
     * throws.
     */
    public final Object size;
    public final Object flags;
    public final Object label;
    /**
     * Holds a ka.a_2 for kind 0 or a ka.q_2 for kind 1; both must be w9.b_2 for the constructors
     * to compile.
     */
    public final w9.b_2 hint;
    public final int extra;
    public final int onAction;

    public ChatAttachPhotoLambda(ka.a_2 onClick, s1.q_2 modifier, boolean enabled, z1.m0_2 size, v flags, x0_2 label, ka.q_2 hint, int extra, int onAction) {
        this.kind = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.flags = flags;
        this.label = label;
        this.hint = hint;
        this.extra = extra;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0:
                {
                    String sizeText = (String) this.size;
                    String flagsText = (String) this.flags;
                    String labelText = (String) this.label;
                    ka.a_2 hintAction = (ka.a_2) this.hint;
                    c1.m_2 composer = (c1.m_2) rawComposer;
                    ((Integer) rawChanged).getClass();
                    ChatAttachPhotoButtonKt.ChatAttachPhotoButton(enabled, sizeText, flagsText, labelText, onClick, hintAction, modifier, composer, c1.s_2.F(this.extra | 1), onAction);
                    return w9.m_2.a;
                }
            default:
                {
                    z1.m0_2 sizeValue = (z1.m0_2) this.size;
                    v flagsValue = (v) this.flags;
                    x0_2 labelValue = (x0_2) this.label;
                    ka.q_2 hintContent = (ka.q_2) this.hint;
                    c1.m_2 composer = (c1.m_2) rawComposer;
                    ((Integer) rawChanged).getClass();
                    int updatedFlags = c1.s_2.F(this.extra | 1);
                    y4_2.r(onClick, modifier, enabled, sizeValue, flagsValue, labelValue, hintContent, composer, updatedFlags, onAction);
                    return w9.m_2.a;
                }
        }
    }

    public ChatAttachPhotoLambda(boolean enabled, String size, String flags, String label, ka.a_2 onClick, ka.a_2 hint, s1.q_2 modifier, int extra, int onAction) {
        this.kind = 0;
        this.enabled = enabled;
        this.size = size;
        this.flags = flags;
        this.label = label;
        this.onClick = onClick;
        this.hint = hint;
        this.modifier = modifier;
        this.extra = extra;
        this.onAction = onAction;
    }
}
