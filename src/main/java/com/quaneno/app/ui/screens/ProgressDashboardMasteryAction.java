/*
 * Pairs a callback with one topic's mastery info and, when invoked with no arguments, passes both
 * to one of two notify helpers before returning Unit.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.TopicMasteryInfoDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProgressDashboardMasteryAction implements Function0 {
    public final TopicMasteryInfoDto masteryInfo;
    public final Function1 callback;
    // selects the branch taken in invoke
    public final int mode;

    public ProgressDashboardMasteryAction(Function1 callback, TopicMasteryInfoDto masteryInfo, int i) {
        this.mode = i;
        this.callback = callback;
        this.masteryInfo = masteryInfo;
    }

    @Override
    public final Object invoke() {
        // Mode 0 uses notifyTopicClick; 1, any larger value and any negative value use
        // notifyTopicSelected, with the same two arguments.
        switch (this.mode) {
            case 0:
                ProgressDashboardContentKt.notifyTopicClick(this.callback, this.masteryInfo);
                return Unit.INSTANCE;
            default:
                ProgressDashboardContentKt.notifyTopicSelected(this.callback, this.masteryInfo);
                return Unit.INSTANCE;
        }
    }
}
