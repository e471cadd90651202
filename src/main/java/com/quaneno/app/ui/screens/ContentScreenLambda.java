/*
 * Captures a title string and a changed mask. On invoke it hands them, with the unpacked composer
 * and int, to one of three renderers in different screen files: ContactUsScreenKt for classId 0,
 * ExamQuestionContentKt for 1 and HowToUseScreenKt for any other value.
 */
package com.quaneno.app.ui.screens;

import c1.m_2;
import ka.p_2;

public final class ContentScreenLambda implements p_2 {
    public final int $$changed;
    public final int $r8$classId;
    public final String $title;

    public ContentScreenLambda(String title, int changed, int classId) {
        this.$r8$classId = classId;
        this.$title = title;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        String title = this.$title;
        int classId = this.$r8$classId;
        m_2 composer = (m_2) arg1;
        // arg2 must be a non-null Integer, or unboxing throws.
        int intValue = ((Integer) arg2).intValue();

        switch (classId) {
            case 0:
                return ContactUsScreenKt.renderSupportSectionHeader(title, this.$$changed, composer, intValue);
            case 1:
                return ExamQuestionContentKt.renderQuestionTypeBadge(title, this.$$changed, composer, intValue);
            default:
                return HowToUseScreenKt.recomposeTipCard(title, this.$$changed, composer, intValue);
        }
    }
}
