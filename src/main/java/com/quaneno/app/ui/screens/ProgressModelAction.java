package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ProgressViewModel;

import kotlin.Unit;

public final class ProgressModelAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final ProgressViewModel f$0;

    public ProgressModelAction(ProgressViewModel progressViewModel, int classId) {
        this.$r8$classId = classId;
        this.f$0 = progressViewModel;
    }

    @Override // Function0
    public final Object invoke() {
        int classId = this.$r8$classId;
        ProgressViewModel progressViewModel = this.f$0;
        // Only 0 enters edit mode; every other $r8$classId, not just 1, cancels it.
        switch (classId) {
            case 0:
                ProgressDashboardScreenKt.enterEditModeAction(progressViewModel);
                return Unit.INSTANCE;
            default:
                ProgressDashboardScreenKt.cancelEditModeAction(progressViewModel);
                return Unit.INSTANCE;
        }
    }
}
