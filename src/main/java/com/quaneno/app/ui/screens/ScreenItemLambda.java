/*
 * Three-argument callback, method b, over one untyped captured value. classId picks both the
 * target function and how the three arguments are read.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ConfigResponse;
import com.quaneno.app.ui.viewmodels.ChatViewModel;

import java.util.List;

import c1.m_2;
import ka.q_2;

public final class ScreenItemLambda implements q_2 {
    public final int $r8$classId;
    public final Object $state;

    public ScreenItemLambda(Object state, int classId) {
        this.$r8$classId = classId;
        this.$state = state;
    }

    @Override
    public final Object b(Object arg1, Object arg2, Object arg3) {
        int classId = this.$r8$classId;
        Object state = this.$state;

        switch (classId) {
            case 0:
                // Cases 0 to 2 and the default cast arg2 to the composer type and pass arg3 as a
                // boxed Integer without unboxing, so a null arg3 reaches the callee.
                return ContactUsScreenKt.renderSupportInfoCardContent((SupportInfoItem) state, (y.w_2) arg1, (m_2) arg2, (Integer) arg3);
            case 1:
                return HowToUseScreenKt.buildFeatureCardContent((HowToFeature) state, (y.w_2) arg1, (m_2) arg2, (Integer) arg3);
            case 2:
                return BooksScreenCardsKt.appUpdateBannerContent((ConfigResponse) state, (y.w_2) arg1, (m_2) arg2, (Integer) arg3);
            case 3:
                // Case 3 differs from the rest: all three arguments are cast to String and the
                // state to ChatViewModel, so no composer is involved.
                return ChatScreenKt.voiceUiStateOf((ChatViewModel) state, (String) arg1, (String) arg2, (String) arg3);
            default:
                return ReferralScreenKt.renderReferralRules((List) state, (y.x0_2) arg1, (m_2) arg2, (Integer) arg3);
        }
    }
}
