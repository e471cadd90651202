/*
 * Stores two flags, two a_2 actions and a changed mask, and forwards all of them unchanged to
 * ChatScreenOverlaysKt, along with the composer and int unpacked from invoke's arguments. classId
 * 0 calls recomposeClearConfirmDialog and any other value calls restartClearConfirmDialog. Both
 * receive the same arguments in the same order.
 */
package com.quaneno.app.ui.screens;

import c1.m_2;
import ka.a_2;
import ka.p_2;

public final class ChatOverlaysLambda implements p_2 {
    public final int $$changed;
    public final boolean $availablePlanStillExists;
    public final boolean $currentPlanStillSelected;
    public final a_2 $dismissCreditPurchaseDialog;
    public final a_2 $purchaseCreditPlan;
    public final int $r8$classId;

    /**
     * classId comes last, right after the changed mask. Swapping the two int arguments at a call
     * site still compiles but routes to the wrong function with the wrong mask.
     */
    public ChatOverlaysLambda(boolean currentPlanStillSelected, boolean availablePlanStillExists, a_2 dismissCreditPurchaseDialog, a_2 purchaseCreditPlan, int changed, int classId) {
        this.$r8$classId = classId;
        this.$currentPlanStillSelected = currentPlanStillSelected;
        this.$availablePlanStillExists = availablePlanStillExists;
        this.$dismissCreditPurchaseDialog = dismissCreditPurchaseDialog;
        this.$purchaseCreditPlan = purchaseCreditPlan;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.$r8$classId) {
            case 0:
                return ChatScreenOverlaysKt.recomposeClearConfirmDialog(this.$currentPlanStillSelected, this.$availablePlanStillExists, this.$dismissCreditPurchaseDialog, this.$purchaseCreditPlan, this.$$changed, (m_2) arg1, ((Integer) arg2).intValue());
            default:
                return ChatScreenOverlaysKt.restartClearConfirmDialog(this.$currentPlanStillSelected, this.$availablePlanStillExists, this.$dismissCreditPurchaseDialog, this.$purchaseCreditPlan, this.$$changed, (m_2) arg1, ((Integer) arg2).intValue());
        }
    }
}
