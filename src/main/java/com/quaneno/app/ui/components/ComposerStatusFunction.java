/*
 * Chooses between two composables by selector: 0 shows the low-credits upgrade label from a
 * LowCredits payload, and any other value shows empty-state text from a String payload. The
 * payload's type must match the selector, or the cast throws ClassCastException.
 */
package com.quaneno.app.ui.components;

/**
 * Dispatches to the low-credits status or the empty-state composable based on the `selector` field.
 */
public final class ComposerStatusFunction implements ka.q_2 {
    public final int selector;
    public final Object payload;

    public ComposerStatusFunction(Object payload, int selector) {
        this.selector = selector;
        this.payload = payload;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0: return ComposerStatusAreaKt.lowCreditsUpgradeLabel((ComposerStatus.LowCredits) payload, (y.f1_2) obj, (c1.m_2) obj2, ((Integer) obj3).intValue());
            default: return EmptyStateKt.emptyStateText((String) payload, (y.f1_2) obj, (c1.m_2) obj2, ((Integer) obj3).intValue());
        }
    }
}
