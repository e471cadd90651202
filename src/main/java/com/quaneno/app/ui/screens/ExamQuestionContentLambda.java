/*
 * Builds one of five option or answer contents from a text, an enabled flag, a change callback and
 * an int. Every case passes them in that same order, followed by the composer and the unboxed
 * Integer. By $r8$classId: 0 goes to ChatScreenScaffoldKt.chatOptionContent; 1, 2 and 3 go to
 * questionOptionContent, questionChoiceContent and questionToggleContent; any other id goes to
 * questionAnswerContent.
 */
package com.quaneno.app.ui.screens;

public final class ExamQuestionContentLambda implements ka.p_2 {
    public final int $r8$classId;
    public final int f$0;
    public final boolean f$1;
    public final ka.l_2 f$2;
    public final String f$3;

    /**
     * This constructor always sets classId 0, so instances built with it only ever reach
     * chatOptionContent.
     */
    public ExamQuestionContentLambda(String text, boolean enabled, ka.l_2 onChange, int flags) {
        this.$r8$classId = 0;
        this.f$3 = text;
        this.f$1 = enabled;
        this.f$2 = onChange;
        this.f$0 = flags;
    }

    /**
     * This constructor takes the flag before the text and an explicit classId. Passing 0 gives the
     * same result as the four-argument constructor.
     */
    public ExamQuestionContentLambda(boolean enabled, String text, ka.l_2 onChange, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$1 = enabled;
        this.f$3 = text;
        this.f$2 = onChange;
        this.f$0 = flags;
    }

    @Override // ka.p_2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.$r8$classId) {
            case 0:
                c1.m_2 composer = (c1.m_2) composerObj;
                int changed = ((Integer) changedObj).intValue();
                return ChatScreenScaffoldKt.chatOptionContent(this.f$3, this.f$1, this.f$2, this.f$0, composer, changed);
            case 1:
                return ExamQuestionContentKt.questionOptionContent(this.f$3, this.f$1, this.f$2, this.f$0, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
            case 2:
                return ExamQuestionContentKt.questionChoiceContent(this.f$3, this.f$1, this.f$2, this.f$0, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
            case 3:
                return ExamQuestionContentKt.questionToggleContent(this.f$3, this.f$1, this.f$2, this.f$0, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
            default:
                return ExamQuestionContentKt.questionAnswerContent(this.f$3, this.f$1, this.f$2, this.f$0, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
        }
    }
}
