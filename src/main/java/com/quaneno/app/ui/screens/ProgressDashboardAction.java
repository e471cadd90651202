package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ProgressViewModel;

import kotlin.Unit;

public final class ProgressDashboardAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final ProgressViewModel viewModel;
    public final String id;

    public ProgressDashboardAction(ProgressViewModel viewModel, String id, int classId) {
        this.$r8$classId = classId;
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override // Function0
    public final Object invoke() {
        // Both actions receive one id: 0 saves the active topics of the book it names, and any other
        // id toggles the topic it names.
        switch (this.$r8$classId) {
            case 0:
                ProgressDashboardScreenKt.saveActiveTopicsAction(this.viewModel, this.id);
                return Unit.INSTANCE;
            default:
                ProgressDashboardScreenKt.topicSelectedAction(this.viewModel, this.id);
                return Unit.INSTANCE;
        }
    }
}
