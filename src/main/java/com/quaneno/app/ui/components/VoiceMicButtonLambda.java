package com.quaneno.app.ui.components;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 applies the pulse and any other value applies the halo. Both use the same owner, which is
 * the pulse animation's State.
 */
public final class VoiceMicButtonLambda implements Function1 {
    public final int kind;
    public final State owner;

    public VoiceMicButtonLambda(State owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                VoiceMicButtonKt.applyMicPulse(this.owner, (GraphicsLayerScope) arg);
                return kotlin.Unit.INSTANCE;
            default:
                VoiceMicButtonKt.applyMicHalo(this.owner, (GraphicsLayerScope) arg);
                return kotlin.Unit.INSTANCE;
        }
    }

}
