/*
 * Holds several one-argument screen callbacks in one class. Two captured values and the runtime
 * argument are cast to the types the kind expects. They are then passed to a chat, how-to or
 * recent chat function, whose result is returned.
 */
package com.quaneno.app.ui.screens;

import c1.c0_2;

import com.quaneno.app.ui.viewmodels.ChatViewModel;

import java.util.List;
import java.util.Map;

import x0.c6_2;

// One-argument screen lambdas capturing two values, selected by kind.
public final class OneArgScreenLambda implements ka.l_2 {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind 4; the i9.c_2 goes into second and the ka.l_2 into first, which matches the casts
     * in case 4.
     */
    public OneArgScreenLambda(i9.c_2 second, ka.l_2 first) {
        this.kind = 4;
        this.second = second;
        this.first = first;
    }

    /**
     * Callers must pass first and second in the types the chosen kind casts to, or invoke throws
     * ClassCastException.
     */
    public OneArgScreenLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object a0) {
        switch (kind) {
            case 0: {
                return ChatScreenEffectsKt.lifecycleEffect((androidx.lifecycle.u_2) first, (i9.c_2) second, (c0_2) a0);
            }
            case 1: {
                return ChatScreenKt.showSnackbar((va.s_2) first, (c6_2) second, (String) a0);
            }
            case 2: {
                return ChatScreenKt.onToggleChanged((c1.e1_2) first, (ChatViewModel) second, (Boolean) a0);
            }
            case 3: {
                return ChatScreenOverlaysKt.onSelectionChanged((ka.p_2) first, (String) second, (Map) a0);
            }
            case 4: {
                return ChatScreenScaffoldKt.onTextChanged((i9.c_2) second, (ka.l_2) first, (String) a0);
            }
            case 5: {
                return HowToUseScreenKt.featureListContent((List) first, (List) second, (a0.d_2) a0);
            }
            // Any kind other than 0 to 5 builds the recent chat list.
            default: {
                return RecentChatScreenKt.recentChatListContent((c1.t2) first, (ka.p_2) second, (a0.d_2) a0);
            }
        }
    }
}
