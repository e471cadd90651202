package com.quaneno.app.ui.screens;

import kotlin.Unit;

// Topic detail callbacks capturing a prompt's text and two state holders.
public final class TopicDetailLambda implements kotlin.jvm.functions.Function0 {

    public final String message;
    public final androidx.compose.runtime.MutableState primary;
    public final androidx.compose.runtime.MutableState secondary;
    /**
     * 0 asks to send the intensive report; 1 and 2 the discuss and test prompts of a topic with no
     * mastery; any other value its recite prompt.
     */
    public final int kind;

    public TopicDetailLambda(String message, androidx.compose.runtime.MutableState primary, androidx.compose.runtime.MutableState secondary, int kind) {
        this.message = message;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // All four callbacks receive the same text and both state holders (the pending prompt and
        // whether the confirm dialog shows).
        switch (kind) {
            case 0: {
                TopicDetailContentKt.onIntensiveReportClick(message, primary, secondary);
                return Unit.INSTANCE;
            }
            case 1: {
                TopicDetailContentKt.onEmptyTopicDiscussClick(message, primary, secondary);
                return Unit.INSTANCE;
            }
            case 2: {
                TopicDetailContentKt.onEmptyTopicTestClick(message, primary, secondary);
                return Unit.INSTANCE;
            }
            default: {
                TopicDetailContentKt.onEmptyTopicReciteClick(message, primary, secondary);
                return Unit.INSTANCE;
            }
        }
    }
}
