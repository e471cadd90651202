/*
 * Captures one action and a changed mask and forwards them, with the composer and int unpacked
 * from invoke's two arguments, to one of six screen renderers. classIds 0 to 4 select credit
 * plans, the malformed exam screen, how-to-use, mode info and progress info in that order, and any
 * other value selects the referral screen.
 */
package com.quaneno.app.ui.screens;

import c1.m_2;
import ka.a_2;
import ka.p_2;

public final class ScreenHeaderLambda implements p_2 {
    public final a_2 $action;
    public final int $r8$classId;
    public final int $$changed;

    /**
     * Parameters come in the order changed, classId, action, unlike most sibling forwarders, which
     * put classId last.
     */
    public ScreenHeaderLambda(int changed, int classId, a_2 action) {
        this.$r8$classId = classId;
        this.$action = action;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int classId = this.$r8$classId;
        m_2 composer = (m_2) arg1;
        int intValue = ((Integer) arg2).intValue();

        switch (classId) {
            case 0:
                return CreditPlansScreenKt.renderCreditPlansScreen(this.$action, this.$$changed, composer, intValue);
            case 1:
                return ExamScreenHeaderKt.rerenderMalformedExamScreen(this.$action, this.$$changed, composer, intValue);
            case 2:
                return HowToUseScreenKt.recomposeHowToUseScreen(this.$action, this.$$changed, composer, intValue);
            case 3:
                return ModeInfoScreenKt.recomposeModeInfoScreen(this.$action, this.$$changed, composer, intValue);
            case 4:
                return ProgressInfoScreenKt.progressInfoScreenRecompose(this.$action, this.$$changed, composer, intValue);
            default:
                return ReferralScreenKt.renderReferralScreen(this.$action, this.$$changed, composer, intValue);
        }
    }
}
