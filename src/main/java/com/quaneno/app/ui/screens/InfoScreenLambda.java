/*
 * Forwards a captured y.x0_2 value and changed mask, plus the composer and int unpacked from
 * invoke's arguments, to ModeInfoScreenKt.recomposeModeInfoList when classId is 0 and to
 * ProgressInfoScreenKt.progressInfoListRecompose otherwise. It returns the callee's result.
 */
package com.quaneno.app.ui.screens;

import c1.m_2;
import ka.p_2;

public final class InfoScreenLambda implements p_2 {
    public final int $$changed;
    public final int $r8$classId;
    public final y.x0_2 $tabsState;

    public InfoScreenLambda(y.x0_2 tabsState, int changed, int classId) {
        this.$r8$classId = classId;
        this.$tabsState = tabsState;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        y.x0_2 tabsState = this.$tabsState;
        int classId = this.$r8$classId;
        m_2 composer = (m_2) arg1;
        int intValue = ((Integer) arg2).intValue();

        // Any classId other than 0, not only 1, selects the progress list.
        switch (classId) {
            case 0:
                return ModeInfoScreenKt.recomposeModeInfoList(tabsState, this.$$changed, composer, intValue);
            default:
                return ProgressInfoScreenKt.progressInfoListRecompose(tabsState, this.$$changed, composer, intValue);
        }
    }
}
