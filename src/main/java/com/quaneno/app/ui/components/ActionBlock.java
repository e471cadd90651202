package com.quaneno.app.ui.components;

import android.content.Context;

import c1.e1_2;

import com.quaneno.app.ui.screens.ChatScreenKt;

import r0.y0_2;

import x0.s5_2;
import x0.t3_2;
import x0.t5_2;

// No-argument actions: consent confirm, camera launch, animation target update and bottom sheet handling.
public final class ActionBlock implements ka.a_2 {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object second;

    /**
     * Camera constructor. It stores the state in second, matching the argument order
     * launchCameraAction receives in kind 1.
     */
    public ActionBlock(Context first, c.p_2 third, c.p_2 fourth, e1_2 second) {
        this.kind = 1;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

    public ActionBlock(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ConsentModalKt.onConfirmClick((ka.p_2) first, (e1_2) second, (e1_2) third, (e1_2) fourth);
            case 1: return ChatScreenKt.launchCameraAction((Context) first, (c.p_2) third, (c.p_2) fourth, (e1_2) second);
            case 2: {
                Float newStart = (Float) first;
                q.c0_2 animation = (q.c0_2) second;
                Float newEnd = (Float) third;
                q.b0_2 spec = (q.b0_2) fourth;
                // Restart only when the start or end value changed.
                if (!newStart.equals(animation.e) || !newEnd.equals(animation.f)) {
                    animation.e = newStart;
                    animation.f = newEnd;
                    // e and f are updated before h is rebuilt, so h is built from the same bounds
                    // the next comparison will check.
                    animation.h = new q.h1_2(spec, q.d_2.k, newStart, newEnd, null);
                    // These writes follow the rebuild so the flags refer to the new h, never the
                    // old one.
                    animation.l.b.setValue(Boolean.TRUE);
                    animation.i = false;
                    animation.j = true;
                }
                return w9.m_2.a;
            }
            case 3: {
                s5_2 sheetState = (s5_2) first;
                // Only replaces three specs on the sheet state. Nothing is animated here.
                sheetState.e = (q.z0_2) second;
                sheetState.f = (q.z0_2) third;
                sheetState.c = (q.z0_2) fourth;
                return w9.m_2.a;
            }
            default: {
                s5_2 sheetState = (s5_2) first;
                va.s_2 scope = (va.s_2) second;
                q.c_2 animatable = (q.c_2) third;
                ka.a_2 onHidden = (ka.a_2) fourth;
                // An expanded sheet with a partially expanded anchor steps down instead of hiding.
                if ((t5_2) sheetState.d.g.getValue() == t5_2.Expanded) {
                    y0.g0_2 anchors = sheetState.d.d();
                    t5_2 partial = t5_2.PartiallyExpanded;
                    if (anchors.a.containsKey(partial)) {
                        // Both jobs are launched in scope without waiting. onHidden is never
                        // called on this path.
                        va.u_2.s(scope, null, null, new b0.d0_2(animatable, null, 13), 3);
                        va.u_2.s(scope, null, null, new t3_2(sheetState, null, 0), 3);
                        return w9.m_2.a;
                    }
                }
                // onHidden is attached to the hide job through z rather than called directly, so
                // it is tied to that job's completion.
                va.u_2.s(scope, null, null, new t3_2(sheetState, null, 1), 3).z(new y0_2(onHidden, 2));
                return w9.m_2.a;
            }
        }
    }
}
