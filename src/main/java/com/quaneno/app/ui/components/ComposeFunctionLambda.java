/*
 * Captures two strings, a flags int and a selector. invoke passes those three captured values,
 * plus the composer and an Integer argument, to one of five header, card or column composables
 * chosen by the selector.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.ui.screens.ContactUsScreenKt;
import com.quaneno.app.ui.screens.HowToUseScreenKt;
import com.quaneno.app.ui.screens.ProgressDashboardContentKt;

/**
 * Dispatches a composable that takes two strings, chosen by a selector field.
 */
public final class ComposeFunctionLambda implements ka.p_2 {
    public final int selector;
    public final String text;
    public final String subtitle;
    public final int flags;

    /**
     * Parameter order differs from the field order: callers pass flags first, then selector, text
     * and subtitle.
     */
    public ComposeFunctionLambda(int flags, int selector, String text, String subtitle) {
        this.selector = selector;
        this.text = text;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: return AppOverflowMenuKt.menuHeaderContent(this.text, this.subtitle, this.flags, (c1.m_2) obj, (Integer) obj2);
            case 1: return ContactUsScreenKt.renderSupportHeroCard(this.text, this.subtitle, this.flags, (c1.m_2) obj, (Integer) obj2);
            case 2: return HowToUseScreenKt.recomposeHeroCard(this.text, this.subtitle, this.flags, (c1.m_2) obj, (Integer) obj2);
            case 3: return HowToUseScreenKt.recomposeSectionHeader(this.text, this.subtitle, this.flags, (c1.m_2) obj, (Integer) obj2);
            // Every selector other than 0 to 3 draws a topic type column entry.
            default: return ProgressDashboardContentKt.TopicTypeColumnEntry(this.text, this.subtitle, this.flags, (c1.m_2) obj, (Integer) obj2);
        }
    }
}
