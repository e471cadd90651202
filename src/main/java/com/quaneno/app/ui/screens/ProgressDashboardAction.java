package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ProgressViewModel;

import kotlin.Unit;

public final class ProgressDashboardAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final ProgressViewModel f$0;
    public final String f$1;

    public ProgressDashboardAction(ProgressViewModel progressViewModel, String topic, int classId) {
        this.$r8$classId = classId;
        this.f$0 = progressViewModel;
        this.f$1 = topic;
    }

    @Override // Function0
    public final Object invoke() {
        int classId = this.$r8$classId;
        ProgressViewModel progressViewModel = this.f$0;
        String topic = this.f$1;
        // Both actions receive one id: 0 saves the active topics of the book it names, and any other
        // id toggles the topic it names.
        switch (classId) {
            case 0:
                ProgressDashboardScreenKt.saveActiveTopicsAction(progressViewModel, topic);
                return Unit.INSTANCE;
            default:
                ProgressDashboardScreenKt.topicSelectedAction(progressViewModel, topic);
                return Unit.INSTANCE;
        }
    }
}
