package com.quaneno.app.ui.components;

import c1.e1_2;

import ka.l_2;

// Handles a checkbox change in the consent modal; kind picks which checkbox.
public final class ConsentChangeLambda implements l_2 {
    public final int kind;
    public final e1_2 primary;
    public final e1_2 secondary;

    public ConsentChangeLambda(e1_2 primary, e1_2 secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object args0) {
        // Unboxing happens before the switch, so a null or non-Boolean argument fails for both
        // kinds. Both handlers take the two states in the same order.
        boolean value = ((Boolean) args0).booleanValue();
        switch (kind) {
            case 0: return ConsentModalKt.onAgeConfirmedChanged(primary, secondary, value);
            default: return ConsentModalKt.onPrivacyAcceptedChanged(primary, secondary, value);
        }
    }
}
