/*
 * Acts as a two-argument composable body. It is called with a Composer and an Integer of flags,
 * and draws one of three badges from the stored option id, disabled flag and selected answer.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ExamQuestionPairAction implements Function2 {
    public final String optionId;
    public final boolean disabled;
    public final int selectedAnswer;
    // selects the branch taken in invoke
    public final int mode;

    /**
     * The parameter order differs from the field order: the first int is the selected answer, the
     * second is the mode, and the String comes last.
     */
    public ExamQuestionPairAction(boolean z, int i, int i2, String str) {
        this.mode = i2;
        this.optionId = str;
        this.disabled = z;
        this.selectedAnswer = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 draws the option badge and mode 1 the answer badge; 2, any larger value and any
        // negative value draw the results badge.
        switch (this.mode) {
            case 0:
                return ExamQuestionContentKt.optionBadge(this.optionId, this.disabled, this.selectedAnswer, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ExamQuestionContentKt.answerBadge(this.optionId, this.disabled, this.selectedAnswer, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ExamQuestionContentKt.resultOptionsBadge(this.optionId, this.disabled, this.selectedAnswer, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
