package com.quaneno.app.ui.screens;

import c1.c0_2;

import java.util.List;

import x0.z5_2;

/**
 * The two Object fields carry different types per branch. For example, classId 2 holds a j5.h_2
 * and a List, while the default branch holds a String and a z5_2.
 */
public final class ScreenEffectLambda implements ka.l_2 {
    public final int $r8$classId;
    public final boolean $availablePlanStillExists;
    public final Object $currentPlanStillSelected;
    public final Object $dismissCreditPurchaseDialog;

    /**
     * This constructor always sets $r8$classId to 2, whatever the arguments.
     */
    public ScreenEffectLambda(j5.h_2 currentPlanStillSelected, List dismissCreditPurchaseDialog, boolean availablePlanStillExists) {
        this.$r8$classId = 2;
        this.$currentPlanStillSelected = currentPlanStillSelected;
        this.$availablePlanStillExists = availablePlanStillExists;
        this.$dismissCreditPurchaseDialog = dismissCreditPurchaseDialog;
    }

    public ScreenEffectLambda(int classId, Object currentPlanStillSelected, Object dismissCreditPurchaseDialog, boolean availablePlanStillExists) {
        this.$r8$classId = classId;
        this.$availablePlanStillExists = availablePlanStillExists;
        this.$currentPlanStillSelected = currentPlanStillSelected;
        this.$dismissCreditPurchaseDialog = dismissCreditPurchaseDialog;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch (this.$r8$classId) {
            case 0:
                return ChatScreenEffectsKt.chatFlushMemoryOnLeaveDisposable(this.$availablePlanStillExists, (va.s_2) this.$currentPlanStillSelected, (ka.l_2) this.$dismissCreditPurchaseDialog, (c0_2) arg1);
            case 1:
                return ExamScreenKt.onAnswerSelected(this.$availablePlanStillExists, (ka.p_2) this.$currentPlanStillSelected, (String) this.$dismissCreditPurchaseDialog, (String) arg1);
            case 2: {
                j5.h_2 session = (j5.h_2) this.$currentPlanStillSelected;
                List list = (List) this.$dismissCreditPurchaseDialog;
                c0_2 effectScope = (c0_2) arg1;
                // The callback is registered on session.l.j before the c.h_2 is built. The
                // returned object therefore holds the same session and callback instance that were
                // registered.
                k5.k_2 callback = new k5.k_2(session, list, this.$availablePlanStillExists);
                session.l.j.a(callback);
                return new c.h_2(5, session, callback);
            }
            default: {
                String text = (String) this.$currentPlanStillSelected;
                z5_2 targetState = (z5_2) this.$dismissCreditPurchaseDialog;
                z2.z_2 receiver = (z2.z_2) arg1;
                // This property is set only when $availablePlanStillExists is true.
                if (this.$availablePlanStillExists) {
                    ra.g_2[] properties = z2.x_2.a;
                    z2.y_2 key = z2.v.k;
                    ra.g_2 property = z2.x_2.a[3];
                    receiver.e(key, new z2.g_2(0));
                }
                // The action and the text are applied on every call, whatever the boolean holds.
                s5.f_2 action = new s5.f_2(targetState, 7);
                ra.g_2[] properties = z2.x_2.a;
                receiver.e(z2.m_2.v, new z2.a_2(null, action));
                z2.x_2.c(text, receiver);
                return w9.m_2.a;
            }
        }
    }
}
