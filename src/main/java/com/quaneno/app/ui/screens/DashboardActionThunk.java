/*
 * Adapts a stored Kotlin Function0 into another Function0 that hands it to one of four helpers in
 * ChatScreenKt or ProgressDashboardContentKt. The helper is chosen by caseIndex. Unit is returned
 * whatever the helper does.
 */
package com.quaneno.app.ui.screens;

public final class DashboardActionThunk implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 action;
    public final int caseIndex;

    @Override
    public final Object invoke() {
        // Case 0 goes to the chat helper, cases 1 and 2 to the two nullable-callback helpers, and
        // any other value to invokeHeaderCallback. The stored action is passed as is, with no null
        // check here.
        switch (this.caseIndex) {
            case 0:
                ChatScreenKt.invokeChatCallback(this.action); return kotlin.Unit.INSTANCE;
            case 1:
                ProgressDashboardContentKt.invokeTopicNullableCallback(this.action); return kotlin.Unit.INSTANCE;
            case 2:
                ProgressDashboardContentKt.invokeNullableCallback(this.action); return kotlin.Unit.INSTANCE;
            default:
                ProgressDashboardContentKt.invokeHeaderCallback(this.action); return kotlin.Unit.INSTANCE;
        }
    }

    public DashboardActionThunk(kotlin.jvm.functions.Function0 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
    }
}
