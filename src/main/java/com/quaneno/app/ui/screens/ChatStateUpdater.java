package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ChatUiState;

import flow.s0;

import java.util.List;
import java.util.Set;

/**
 * Two unrelated callbacks share these fields. classId 0 builds the message list items, and 1
 * reacts to windowInfo changes.
 */
public final class ChatStateUpdater implements ka.l_2 {
    public final int $r8$classId;
    public final Object f$0;
    public final boolean f$1;
    public final boolean f$2;
    public final Object f$3;
    public final Object f$4;
    public final Object f$5;
    public final Object f$6;
    public final Object f$7;
    public final Object f$8;
    public final Object f$9;

    public ChatStateUpdater(s0 state, boolean enabled, boolean readOnly, h3.y_2 chatOrList, h3.x_2 activePanelState, h3.k_2 sessionController, h3.q_2 searchHandler, r0.t0 bottomSheetNavigator, va.s_2 coroutineScope, d0.c_2 interactionSource) {
        this.$r8$classId = 1;
        this.f$0 = state;
        this.f$1 = enabled;
        this.f$2 = readOnly;
        this.f$3 = chatOrList;
        this.f$4 = activePanelState;
        this.f$5 = sessionController;
        this.f$6 = searchHandler;
        this.f$7 = bottomSheetNavigator;
        this.f$8 = coroutineScope;
        this.f$9 = interactionSource;
    }

    /**
     * onLongPress is stored in f$6 and onAction in f$7, so the field order here differs from the
     * argument order.
     */
    public ChatStateUpdater(List messages, ChatUiState uiState, boolean enabled, boolean readOnly, Set selection, ka.l_2 onSelect, ka.a_2 onAction, c3.m0_2 style, ka.l_2 onLongPress, c1.t2 stateReader) {
        this.$r8$classId = 0;
        this.f$0 = messages;
        this.f$3 = uiState;
        this.f$1 = enabled;
        this.f$2 = readOnly;
        this.f$4 = selection;
        this.f$5 = onSelect;
        this.f$7 = onAction;
        this.f$8 = style;
        this.f$6 = onLongPress;
        this.f$9 = stateReader;
    }

    @Override // ka.l_2
    public final Object invoke(Object value) {
        int classId = this.$r8$classId;
        Object first = this.f$0;
        boolean readOnly = this.f$2;
        boolean enabled = this.f$1;
        switch (classId) {
            case 0:
                return ChatScreenScaffoldKt.messageListItems((List) first, (ChatUiState) this.f$3, enabled, readOnly, (Set) this.f$4, (ka.l_2) this.f$5, (ka.a_2) this.f$7, (c3.m0_2) this.f$8, (ka.l_2) this.f$6, (c1.t2) this.f$9, (a0.d0_2) value);
            default:
                s0 state = (s0) first;
                h3.y_2 chatOrList = (h3.y_2) this.f$3;
                h3.x_2 activePanelState = (h3.x_2) this.f$4;
                h3.k_2 sessionController = (h3.k_2) this.f$5;
                h3.q_2 searchHandler = (h3.q_2) this.f$6;
                r0.t0 bottomSheetNavigator = (r0.t0) this.f$7;
                va.s_2 coroutineScope = (va.s_2) this.f$8;
                d0.c_2 interactionSource = (d0.c_2) this.f$9;
                x1.y_2 windowInfo = (x1.y_2) value;
                // Acts only when windowInfo.a() differs from state.b(). Repeated identical values
                // leave everything untouched.
                if (state.b() != windowInfo.a()) {
                    boolean focused = windowInfo.a();
                    state.f.setValue(focused);
                    // g0.p0_2.w runs only when state.b() holds, enabled is true and readOnly is
                    // false. Every other case goes through g0.p0_2.n.
                    if (state.b() && enabled && !readOnly) {
                        g0.p0_2.w(chatOrList, state, activePanelState, sessionController, searchHandler);
                    } else {
                        g0.p0_2.n(state);
                    }
                    if (windowInfo.a()) {
                        g0.x1_2 layoutResult = state.d();
                        // The coroutine is launched only when state.d() is non-null. Without a
                        // layout result nothing is scheduled.
                        if (layoutResult != null) {
                            va.u_2.s(coroutineScope, null, null, new b6.u_2(interactionSource, activePanelState, state, layoutResult, searchHandler, null, 5), 3);
                        }
                    }
                    // bottomSheetNavigator.g(null) runs only when windowInfo.a() is false, after
                    // the state update and g0.p0_2.n.
                    if (!windowInfo.a()) {
                        bottomSheetNavigator.g(null);
                    }
                }
                return w9.m_2.a;
        }
    }
}
