/*
 * Captures a title and description. On b it forwards them, with the three arguments cast to y.w_2,
 * the composer type and an unboxed int, to ContactUsScreenKt.renderSupportHeroContent for classId
 * 0 or HowToUseScreenKt.buildHeroCardContent otherwise.
 */
package com.quaneno.app.ui.screens;

import c1.m_2;
import ka.q_2;

public final class SupportInfoLambda implements q_2 {
    public final String $description;
    public final String $title;
    public final int $r8$classId;

    /**
     * Arguments come in the order title, classId, description, so classId separates the two
     * strings.
     */
    public SupportInfoLambda(String title, int classId, String description) {
        this.$r8$classId = classId;
        this.$title = title;
        this.$description = description;
    }

    @Override
    public final Object b(Object arg1, Object arg2, Object arg3) {
        int classId = this.$r8$classId;
        String title = this.$title;
        y.w_2 buildContent = (y.w_2) arg1;
        m_2 composer = (m_2) arg2;
        int intValue = ((Integer) arg3).intValue();

        switch (classId) {
            case 0:
                return ContactUsScreenKt.renderSupportHeroContent(title, this.$description, buildContent, composer, intValue);
            default:
                return HowToUseScreenKt.buildHeroCardContent(title, this.$description, buildContent, composer, intValue);
        }
    }
}
