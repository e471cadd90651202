package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ProgressViewModel;

public final class ProgressModelAction implements ka.a_2 {
    public final int $r8$classId;
    public final ProgressViewModel f$0;

    public ProgressModelAction(ProgressViewModel progressViewModel, int classId) {
        this.$r8$classId = classId;
        this.f$0 = progressViewModel;
    }

    @Override // ka.a_2
    public final Object invoke() {
        int classId = this.$r8$classId;
        ProgressViewModel progressViewModel = this.f$0;
        // Only 0 enters edit mode; every other $r8$classId, not just 1, cancels it.
        switch (classId) {
            case 0:
                return ProgressDashboardScreenKt.enterEditModeAction(progressViewModel);
            default:
                return ProgressDashboardScreenKt.cancelEditModeAction(progressViewModel);
        }
    }
}
