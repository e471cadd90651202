package com.quaneno.app.ui.screens;

import androidx.compose.runtime.DisposableEffectScope;

import kotlinx.coroutines.CoroutineScope;

/**
 * The two Object fields carry different types per branch: classId 0 holds the coroutine scope and
 * the flush callback, and 1 the answer callback and the question id. The cases R8 merged in beside
 * them (navigation-compose's back-stack entry effect and a material3 semantics block) are those
 * libraries' own code, which their artifacts run.
 */
public final class ScreenEffectLambda implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final boolean $availablePlanStillExists;
    public final Object $currentPlanStillSelected;
    public final Object $dismissCreditPurchaseDialog;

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
                return ChatScreenEffectsKt.chatFlushMemoryOnLeaveDisposable(this.$availablePlanStillExists, (CoroutineScope) this.$currentPlanStillSelected, (kotlin.jvm.functions.Function1) this.$dismissCreditPurchaseDialog, (DisposableEffectScope) arg1);
            default:
                ExamScreenKt.onAnswerSelected(this.$availablePlanStillExists, (kotlin.jvm.functions.Function2) this.$currentPlanStillSelected, (String) this.$dismissCreditPurchaseDialog, (String) arg1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
