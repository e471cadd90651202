/*
 * Holds one action and routes b by $r8$classId: 0 calls examScaffoldContent with the scope cast to
 * y.x0_2, and any other id calls examHeaderActions with it cast to y.w_2. The third argument is
 * unboxed as an Integer in both cases.
 */
package com.quaneno.app.ui.screens;

public final class ExamHeaderSlot implements ka.q_2 {
    public final int $r8$classId;
    public final ka.a_2 f$0;

    public ExamHeaderSlot(ka.a_2 action, int classId) {
        this.$r8$classId = classId;
        this.f$0 = action;
    }

    @Override // ka.q_2
    public final Object b(Object scope, Object composerObj, Object changedObj) {
        switch (this.$r8$classId) {
            case 0:
                return ExamScreenHeaderKt.examScaffoldContent(this.f$0, (y.x0_2) scope, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
            default:
                return ExamScreenHeaderKt.examHeaderActions(this.f$0, (y.w_2) scope, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
        }
    }
}
