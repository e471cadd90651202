/*
 * Provides row content for an indexed lazy list. Each call unpacks the a0.c_2 value, the row
 * index, the composer and the change flags. It then hands them, with the captured list, to a
 * contact support row or to a how-to feature or step row.
 */
package com.quaneno.app.ui.screens;

import java.util.List;

// Lazy list item content for the contact and how-to screens.
public final class ListItemLambda implements ka.r_2 {

    public final List supportItems;
    public final int kind;

    public ListItemLambda(int kind, List supportItems) {
        this.kind = kind;
        this.supportItems = supportItems;
    }

    @Override
    public Object invoke(Object a0, Object a1, Object a2, Object a3) {
        // These casts run before the switch, so every kind requires the same four argument types.
        a0.c_2 column = (a0.c_2) a0;
        int index = (Integer) a1;
        c1.m_2 composer = (c1.m_2) a2;
        int changed = (Integer) a3;
        switch (kind) {
            case 0: {
                return ContactUsScreenKt.supportItemRow(supportItems, column, index, composer, changed);
            }
            case 1: {
                return HowToUseScreenKt.featureItemRow(supportItems, column, index, composer, changed);
            }
            default: {
                return HowToUseScreenKt.stepItemRow(supportItems, column, index, composer, changed);
            }
        }
    }
}
