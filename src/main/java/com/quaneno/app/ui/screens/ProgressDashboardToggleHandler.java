/*
 * Turns a Boolean callback argument into a call on one of two toggle helpers, each of which gets
 * the stored action and the unboxed value.
 */
package com.quaneno.app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProgressDashboardToggleHandler implements Function1 {
    // selects the branch taken in invoke
    public final int mode;
    public final Function0 action;

    public ProgressDashboardToggleHandler(Function0 action, int i) {
        this.mode = i;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        // The unboxing runs before the mode check, so a null or non-Boolean argument throws in
        // every mode.
        boolean value = ((Boolean) obj).booleanValue();
        switch (this.mode) {
            case 0:
                ProgressDashboardContentKt.topicCardToggle(this.action, value);
                return Unit.INSTANCE;
            default:
                ProgressDashboardContentKt.progressDashboardToggle(this.action, value);
                return Unit.INSTANCE;
        }
    }
}
