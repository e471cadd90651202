package com.quaneno.app.ui.screens;

/**
 * Wraps one action for four targets: 0 is the chat callback, 1 and 2 are nullable progress
 * callbacks, and 3 or any other index is the header callback.
 */
public final class DashboardActionThunk implements ka.a_2 {
    public final ka.a_2 action;
    public final int caseIndex;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ChatScreenKt.invokeChatCallback(this.action);
            case 1:
                return ProgressDashboardContentKt.invokeTopicNullableCallback(this.action);
            case 2:
                return ProgressDashboardContentKt.invokeNullableCallback(this.action);
            default:
                return ProgressDashboardContentKt.invokeHeaderCallback(this.action);
        }
    }

    public DashboardActionThunk(ka.a_2 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
    }
}
