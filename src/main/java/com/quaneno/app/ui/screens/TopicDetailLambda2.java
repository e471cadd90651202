package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ImprovingQuestionsDto;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This is a no-argument callback. Every branch gets the same captured questions and both
 * MutableState triggers (the pending prompt and whether the confirm dialog shows). Only $r8$classId decides which click handler runs: 0 for intensive chat, 1 for
 * improving test, any other value for memorize.
 */
public final class TopicDetailLambda2 implements Function0 {
    public final MutableState $pending;
    public final MutableState $showConfirm;
    public final ImprovingQuestionsDto $questions;
    public final int $r8$classId;

    public TopicDetailLambda2(ImprovingQuestionsDto questions, MutableState pending, MutableState showConfirm, int classId) {
        this.$r8$classId = classId;
        this.$questions = questions;
        this.$pending = pending;
        this.$showConfirm = showConfirm;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                TopicDetailContentKt.onIntensiveChatClick(this.$questions, this.$pending, this.$showConfirm);
                return Unit.INSTANCE;
            case 1:
                TopicDetailContentKt.onImprovingTestClick(this.$questions, this.$pending, this.$showConfirm);
                return Unit.INSTANCE;
            default:
                TopicDetailContentKt.onImprovingMemorizeClick(this.$questions, this.$pending, this.$showConfirm);
                return Unit.INSTANCE;
        }
    }
}
