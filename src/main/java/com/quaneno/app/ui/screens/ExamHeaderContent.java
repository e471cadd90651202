/*
 * Keeps two strings, three ints and a flag, and on invoke passes them with the composer and the
 * unboxed Integer to ExamScreenHeaderKt.rerenderExamHeaderCard.
 */
package com.quaneno.app.ui.screens;

public final class ExamHeaderContent implements ka.p_2 {
    public final String f$0;
    public final String f$1;
    public final int f$2;
    public final boolean f$3;
    public final int f$4;
    public final int f$5;

    /**
     * The constructor order (index, count, flags, title, subtitle, enabled) differs from the call
     * order (title, subtitle, index, enabled, count, flags). The fields follow the call order.
     */
    public ExamHeaderContent(int index, int count, int flags, String title, String subtitle, boolean enabled) {
        this.f$0 = title;
        this.f$1 = subtitle;
        this.f$2 = index;
        this.f$3 = enabled;
        this.f$4 = count;
        this.f$5 = flags;
    }

    @Override // ka.p_2
    public final Object invoke(Object composerObj, Object changedObj) {
        return ExamScreenHeaderKt.rerenderExamHeaderCard(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
    }
}
