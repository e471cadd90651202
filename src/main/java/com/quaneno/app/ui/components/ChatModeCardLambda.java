/*
 * Defers one of three card composables until a composer and changed int are supplied: the chat
 * mode header, the credit plan card or the referral stat card, chosen by kind. item and modifier
 * are typed Object because the referral case stores an icon and a text in them instead.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.ui.screens.ChatMode;
import com.quaneno.app.ui.screens.ReferralScreenKt;

public final class ChatModeCardLambda implements ka.p_2 {
    public final int kind;
    public final int index;
    public final Object item;
    public final Object modifier;
    public final int flags;

    /**
     * Callers choose kind 0 or 1 here. The referral branch casts modifier to String, so it expects
     * the values set by the other constructor.
     */
    public ChatModeCardLambda(Object item, s1.q_2 modifier, int index, int flags, int kind) {
        this.kind = kind;
        this.item = item;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0:
                return ChatModeHeaderKt.chatModeHeaderContent((ChatMode) this.item, (s1.q_2) this.modifier, this.index, this.flags, (c1.m_2) rawComposer, (Integer) rawChanged);
            case 1:
                return CreditPlanCardKt.creditPlanCardContent((CreditPlan) this.item, (s1.q_2) this.modifier, this.index, this.flags, (c1.m_2) rawComposer, (Integer) rawChanged);
            default:
                // index goes first here, with item read as the icon and modifier as the text.
                return ReferralScreenKt.referralStatCard(this.index, (f2.f_2) this.item, (String) this.modifier, this.flags, (c1.m_2) rawComposer, (Integer) rawChanged);
        }
    }

    /**
     * Always sets kind 2, the referral stat card.
     */
    public ChatModeCardLambda(int index, f2.f_2 icon, String text, int flags) {
        super();
        this.kind = 2;
        this.index = index;
        this.item = icon;
        this.modifier = text;
        this.flags = flags;
    }
}
