/*
 * Wraps one captured item as composable content. On invocation it casts the item to the type the
 * chosen kind expects and renders it through the matching screen function, with the incoming
 * composer and change flags.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ExamViewModel;

import x0.c6_2;

// Composable content capturing a single item, selected by kind.
public final class ItemLambda implements ka.p_2 {

    public final Object item;
    /**
     * 0 expects a SupportInfoItem, 1 a HowToFeature, 2 a c6_2 and any other value an
     * ExamViewModel; a mismatched item makes the cast throw ClassCastException.
     */
    public final int kind;

    public ItemLambda(Object item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        switch (kind) {
            case 0: {
                return ContactUsScreenKt.supportItemContent((SupportInfoItem) item, (c1.m_2) a0, (Integer) a1);
            }
            case 1: {
                return HowToUseScreenKt.featureContent((HowToFeature) item, (c1.m_2) a0, (Integer) a1);
            }
            case 2: {
                return ChatScreenScaffoldKt.snackbarHostContent((c6_2) item, (c1.m_2) a0, (Integer) a1);
            }
            default: {
                return ExamScreenKt.examMetricContent((ExamViewModel) item, (c1.m_2) a0, (Integer) a1);
            }
        }
    }
}
