/*
 * Composable callback with three paths chosen by selector. Path 0 builds the overflow menu from a
 * title, a subtitle and an item list. Paths 1 and 2 pass the action, modifier, enabled flag, two
 * slots and a content lambda to y4_2.l or y4_2.f. The title, subtitle and items fields hold
 * strings and a list only for selector 0, and slot objects otherwise.
 */
package com.quaneno.app.ui.components;

import java.util.List;

import x0.n2_2;
import x0.y4_2;

/**
 * Shared Compose call-back that dispatches based on a selector field.
 */
public final class OverflowMenuLambda implements ka.p_2 {
    public final int selector;
    public final ka.a_2 action;
    public final s1.q_2 state;
    public final boolean enabled;
    public final Object title;
    public final Object subtitle;
    public final Object items;
    public final int flags;
    public final int mask;

    /**
     * Always sets selector 0 and stores the two strings and the list that case 0 reads.
     */
    public OverflowMenuLambda(boolean z, ka.a_2 action, String str, String str2, List list, s1.q_2 modifier, int i, int i2) {
        this.selector = 0;
        this.enabled = z;
        this.action = action;
        this.title = str;
        this.subtitle = str2;
        this.items = list;
        this.state = modifier;
        this.flags = i;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                String str = (String) this.title;
                String str2 = (String) this.subtitle;
                List list = (List) this.items;
                c1.m_2 composer = (c1.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return AppOverflowMenuKt.menuWithModifier(this.enabled, this.action, str, str2, list, this.state, this.flags, this.mask, composer, intValue);
            }
            case 1: {
                // In this case title holds the n2_2 slot and subtitle the m0_2 slot, the reverse
                // of the default branch.
                n2_2 alertSlot = (n2_2) this.title;
                z1.m0_2 contentSlot = (z1.m0_2) this.subtitle;
                ka.p_2 suspendBlock2 = (ka.p_2) this.items;
                c1.m_2 composer = (c1.m_2) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on in flags before F, so 6 becomes 7, and mask passes through
                // unchanged. Case 0 instead hands flags on as they are, together with the caller's
                // Integer.
                y4_2.l(this.action, this.state, this.enabled, alertSlot, contentSlot, suspendBlock2, composer, c1.s_2.F(this.flags | 1), this.mask);
                return w9.m_2.a;
            }
            default: {
                z1.m0_2 contentSlot = (z1.m0_2) this.title;
                n2_2 alertSlot = (n2_2) this.subtitle;
                m1.d_2 composableLambda = (m1.d_2) this.items;
                c1.m_2 composer = (c1.m_2) obj;
                ((Integer) obj2).intValue();
                y4_2.f(this.action, this.state, this.enabled, contentSlot, alertSlot, composableLambda, composer, c1.s_2.F(this.flags | 1), this.mask);
                return w9.m_2.a;
            }
        }
    }

    /**
     * Takes the selector from the caller and puts the three Object arguments into title, subtitle
     * and items in order.
     */
    public OverflowMenuLambda(ka.a_2 action, s1.q_2 modifier, boolean z, Object obj, Object obj2, ka.p_2 content, int i, int i2, int selector) {
        this.selector = selector;
        this.action = action;
        this.state = modifier;
        this.enabled = z;
        this.title = obj;
        this.subtitle = obj2;
        this.items = content;
        this.flags = i;
        this.mask = i2;
    }
}
