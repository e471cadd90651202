/*
 * Wraps one action and, when invoked with no argument, hands it to a ChatScreenScaffoldKt helper
 * chosen by $r8$classId: 0 calls openOverflowMenu, 1 calls closeOverflowMenu, any other id calls
 * scrollToLatestAction, and the helper's result is returned unchanged.
 */
package com.quaneno.app.ui.screens;

public final class ChatScaffoldAction implements ka.a_2 {
    public final int $r8$classId;
    public final ka.l_2 f$0;

    public ChatScaffoldAction(ka.l_2 action, int classId) {
        this.$r8$classId = classId;
        this.f$0 = action;
    }

    @Override // ka.a_2
    public final Object invoke() {
        int classId = this.$r8$classId;
        ka.l_2 action = this.f$0;
        switch (classId) {
            case 0:
                return ChatScreenScaffoldKt.openOverflowMenu(action);
            case 1:
                return ChatScreenScaffoldKt.closeOverflowMenu(action);
            default:
                return ChatScreenScaffoldKt.scrollToLatestAction(action);
        }
    }
}
