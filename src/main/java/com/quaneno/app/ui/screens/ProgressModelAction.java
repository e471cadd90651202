/*
 * Holds a ProgressViewModel and on invoke calls enterEditModeAction for $r8$classId 0 or
 * cancelEditModeAction for any other id. It always returns Unit, whatever the helper returns.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ProgressViewModel;

import kotlin.Unit;

public final class ProgressModelAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final ProgressViewModel viewModel;

    public ProgressModelAction(ProgressViewModel viewModel, int classId) {
        this.$r8$classId = classId;
        this.viewModel = viewModel;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ProgressDashboardScreenKt.enterEditModeAction(this.viewModel);
                return Unit.INSTANCE;
            default:
                ProgressDashboardScreenKt.cancelEditModeAction(this.viewModel);
                return Unit.INSTANCE;
        }
    }
}
