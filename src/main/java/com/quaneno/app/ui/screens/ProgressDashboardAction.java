package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ProgressViewModel;

public final class ProgressDashboardAction implements ka.a_2 {
    public final int $r8$classId;
    public final ProgressViewModel f$0;
    public final String f$1;

    public ProgressDashboardAction(ProgressViewModel progressViewModel, String topic, int classId) {
        this.$r8$classId = classId;
        this.f$0 = progressViewModel;
        this.f$1 = topic;
    }

    @Override // ka.a_2
    public final Object invoke() {
        int classId = this.$r8$classId;
        ProgressViewModel progressViewModel = this.f$0;
        String topic = this.f$1;
        // Both actions receive the same topic. 0 saves the active topics, and any other id selects
        // the topic.
        switch (classId) {
            case 0:
                return ProgressDashboardScreenKt.saveActiveTopicsAction(progressViewModel, topic);
            default:
                return ProgressDashboardScreenKt.topicSelectedAction(progressViewModel, topic);
        }
    }
}
