/*
 * Captures a flag, an ExamViewModel and a follow-up Function0. When invoked with no arguments, it
 * passes all three to one of two ExamScreenKt exit handlers and then returns Unit.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ExamViewModel;

public final class ExamLazyAction implements kotlin.jvm.functions.Function0 {
    public final boolean flag;
    public final ExamViewModel viewModel;
    public final kotlin.jvm.functions.Function0 action;
    public final int caseIndex;

    @Override
    public final Object invoke() {
        // caseIndex 0 calls onExitRequestedAction, and every other value calls onExitRequested.
        // Both receive the same three captured arguments in the same order.
        switch (this.caseIndex) {
            case 0:
                ExamScreenKt.onExitRequestedAction(this.flag, this.viewModel, this.action);
                return kotlin.Unit.INSTANCE;
            default:
                ExamScreenKt.onExitRequested(this.flag, this.viewModel, this.action);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * All fields are final, so the flag value seen by the handler is the one captured at
     * construction, not a later one.
     */
    public ExamLazyAction(boolean flag, ExamViewModel viewModel, kotlin.jvm.functions.Function0 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.viewModel = viewModel;
        this.action = action;
    }
}
