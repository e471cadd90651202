package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ImprovingQuestionsDto;

import c1.e1_2;
import ka.a_2;

/**
 * This is a no-argument callback. Every branch gets the same captured questions and both e1_2
 * triggers. Only $r8$classId decides which click handler runs: 0 for intensive chat, 1 for
 * improving test, any other value for memorize.
 */
public final class TopicDetailLambda2 implements a_2 {
    public final e1_2 $confirmClearConfirmTrigger;
    public final e1_2 $dismissClearConfirmTrigger;
    public final ImprovingQuestionsDto $questions;
    public final int $r8$classId;

    public TopicDetailLambda2(ImprovingQuestionsDto questions, e1_2 confirmClearConfirmTrigger, e1_2 dismissClearConfirmTrigger, int classId) {
        this.$r8$classId = classId;
        this.$questions = questions;
        this.$confirmClearConfirmTrigger = confirmClearConfirmTrigger;
        this.$dismissClearConfirmTrigger = dismissClearConfirmTrigger;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return TopicDetailContentKt.onIntensiveChatClick(this.$questions, this.$confirmClearConfirmTrigger, this.$dismissClearConfirmTrigger);
            case 1:
                return TopicDetailContentKt.onImprovingTestClick(this.$questions, this.$confirmClearConfirmTrigger, this.$dismissClearConfirmTrigger);
            default:
                return TopicDetailContentKt.onImprovingMemorizeClick(this.$questions, this.$confirmClearConfirmTrigger, this.$dismissClearConfirmTrigger);
        }
    }
}
