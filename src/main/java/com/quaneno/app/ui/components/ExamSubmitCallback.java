/*
 * Stores a text and a long color, and invoke passes both, with the composer and an int cast from
 * its arguments, to one of four functions in ComposerStatusAreaKt, ExamQuestionContentKt or
 * ProgressDashboardContentKt. The constructor takes color before text, which is the reverse of the
 * order in which the callees receive them.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.ui.screens.ExamQuestionContentKt;
import com.quaneno.app.ui.screens.ProgressDashboardContentKt;

// Composable bodies that draw a text in a given color; kind picks which one.
public final class ExamSubmitCallback implements ka.p_2 {
    public final int kind;
    public final String text;
    public final long color;

    public ExamSubmitCallback(int kind, long color, String text) {
        this.kind = kind;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object args0, Object args1) {
        switch (kind) {
            case 0: return ComposerStatusAreaKt.error(this.text, this.color, (c1.m_2) args0, ((Integer) args1).intValue());
            case 1: return ExamQuestionContentKt.optionLetterBadgeContent(this.text, this.color, (c1.m_2) args0, ((Integer) args1).intValue());
            case 2: return ExamQuestionContentKt.trueFalseBadgeContent(this.text, this.color, (c1.m_2) args0, ((Integer) args1).intValue());
            // Any kind other than 0, 1 and 2 goes to TopicStatusBadgeText.
            default: return ProgressDashboardContentKt.TopicStatusBadgeText(this.text, this.color, (c1.m_2) args0, ((Integer) args1).intValue());
        }
    }
}
