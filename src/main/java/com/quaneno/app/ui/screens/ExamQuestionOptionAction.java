/*
 * Holds an enabled flag, a callback and an option. When invoked with no arguments it hands all
 * three to one of two option-selection helpers and returns whatever that helper returns.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.QuestionOption;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExamQuestionOptionAction implements Function0 {
    public final Function1 callback;
    public final Object option;
    public final boolean enabled;
    // selects the branch taken in invoke
    public final int mode;

    /**
     * The option is stored untyped: mode 0 needs a QuestionOption and any other mode a String, and
     * only the cast in invoke checks this.
     */
    public ExamQuestionOptionAction(boolean z, Function1 callback, Object obj, int i) {
        this.mode = i;
        this.enabled = z;
        this.callback = callback;
        this.option = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ExamQuestionContentKt.selectOption(this.enabled, this.callback, (QuestionOption) this.option);
            default:
                return ExamQuestionContentKt.selectOptionId(this.enabled, this.callback, (String) this.option);
        }
    }
}
