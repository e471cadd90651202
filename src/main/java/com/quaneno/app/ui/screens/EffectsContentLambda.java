/*
 * Two-argument callback with three bodies. classId 0 forwards to
 * ChatScreenEffectsKt.chatFlushMemoryOnLeaveEffectLambda and returns its result, while 1 and any
 * other value call a.a_2.h or k7.a_2.g themselves and then return w9.m_2.a. $title and $state are
 * untyped and are cast to a different pair of types in each branch.
 */
package com.quaneno.app.ui.screens;

import c1.m_2;
import ka.p_2;

public final class EffectsContentLambda implements p_2 {
    public final int $$changed;
    public final int $r8$classId;
    public final Object $state;
    public final Object $title;
    public final boolean $useAltText;

    /**
     * Always sets classId 1, so this constructor can only reach the a.a_2.h branch.
     */
    public EffectsContentLambda(s1.q_2 title, ka.a_2 state, boolean useAltText, int changed) {
        this.$r8$classId = 1;
        this.$title = title;
        this.$state = state;
        this.$useAltText = useAltText;
        this.$$changed = changed;
    }

    public EffectsContentLambda(boolean useAltText, Object title, Object state, int changed, int classId) {
        this.$r8$classId = classId;
        this.$useAltText = useAltText;
        this.$title = title;
        this.$state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int classId = this.$r8$classId;
        m_2 composer = (m_2) arg1;
        int intValue = ((Integer) arg2).intValue();

        switch (classId) {
            case 0:
                return ChatScreenEffectsKt.chatFlushMemoryOnLeaveEffectLambda(this.$useAltText, (va.s_2) this.$title, (ka.l_2) this.$state, this.$$changed, composer, intValue);
            case 1: {
                s1.q_2 modifier = (s1.q_2) this.$title;
                ka.a_2 action = (ka.a_2) this.$state;
                // Bit 0 of the mask is forced on before F is called. For example, a changed of 4
                // becomes 5, and a changed of 5 stays 5.
                int updatedChanged = c1.s_2.F(this.$$changed | 1);
                a.a_2.h(modifier, action, this.$useAltText, composer, updatedChanged);
                break;
            }
            default: {
                n3.j_2 textStyle = (n3.j_2) this.$title;
                r0.t0 textState = (r0.t0) this.$state;
                int updatedChanged = c1.s_2.F(this.$$changed | 1);
                k7.a_2.g(this.$useAltText, textStyle, textState, composer, updatedChanged);
                break;
            }
        }

        return w9.m_2.a;
    }
}
