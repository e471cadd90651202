/*
 * Unboxes the Boolean argument and forwards it with both states to one of two ConsentModalKt
 * handlers, kind 0 to the age handler and every other kind to the privacy handler, always passing
 * primary before secondary.
 */
package com.quaneno.app.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

// Handles a checkbox change in the consent modal; kind picks which checkbox.
public final class ConsentChangeLambda implements Function1 {
    public final int kind;
    public final MutableState primary;
    public final MutableState secondary;

    public ConsentChangeLambda(MutableState primary, MutableState secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object args0) {
        // Throws if the argument is null or not a Boolean, since it is unboxed before the switch.
        boolean value = ((Boolean) args0).booleanValue();
        switch (kind) {
            case 0: ConsentModalKt.onAgeConfirmedChanged(primary, secondary, value); return kotlin.Unit.INSTANCE;
            default: ConsentModalKt.onPrivacyAcceptedChanged(primary, secondary, value); return kotlin.Unit.INSTANCE;
        }
    }
}
