/*
 * Captures six values and a selector; b passes them, cast per branch, along with its three
 * arguments to one composable. Selector 0 calls the overflow menu surface, 1 the attach-photo menu
 * items, and any other value the progress dashboard success content. The field names do not fix
 * meaning, because each branch reads the six fields as different types.
 */
package com.quaneno.app.ui.components;

import c1.e1_2;
import c1.t2;

import com.quaneno.app.ui.screens.ProgressDashboardScreenKt;
import com.quaneno.app.ui.viewmodels.ProgressUiState;
import com.quaneno.app.ui.viewmodels.ProgressViewModel;

import java.util.List;

import ka.l_2;

/**
 * Shared Compose lambda that dispatches based on a selector field.
 */
public final class SwitchableComposeLambda implements ka.q_2 {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object label;

    /**
     * Always sets selector 1. The two actions go in first and third, the strings in label and
     * fourth, and the two states in fifth and second, matching what case 1 reads.
     */
    public SwitchableComposeLambda(ka.a_2 action, ka.a_2 action2, String str, e1_2 observableState, x0.e1_2 contentHolder, String str2) {
        this.selector = 1;
        this.first = action;
        this.third = action2;
        this.label = str;
        this.fifth = observableState;
        this.second = contentHolder;
        this.fourth = str2;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return AppOverflowMenuKt.menuSurface((f0.d_2) third, (x0.e1_2) second, (String) label, (String) fourth, (List) fifth, (ka.a_2) first, (y.w_2) obj, (c1.m_2) obj2, ((Integer) obj3).intValue());
            case 1:
                return ChatAttachPhotoButtonKt.buildMenuItems((ka.a_2) first, (ka.a_2) third, (String) label, (e1_2) fifth, (x0.e1_2) second, (String) fourth, (y.w_2) obj, (c1.m_2) obj2, ((Integer) obj3).intValue());
            default:
                return ProgressDashboardScreenKt.renderSuccessContent((ProgressUiState.Success) third, (t2) second, (t2) label, (t2) fourth, (l_2) fifth, (ProgressViewModel) first, (y.p_2) obj, (c1.m_2) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Arguments map out of order: obj to third, obj2 to second, obj3 to label, obj4 to fourth,
     * obj5 to fifth and obj6 to first.
     */
    public SwitchableComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int selector) {
        this.selector = selector;
        this.third = obj;
        this.second = obj2;
        this.label = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.first = obj6;
    }
}
