package com.quaneno.app.ui.components;

import c1.t2;

import ka.l_2;

/**
 * Kind 0 applies the pulse and any other value applies the halo. Both use the same owner, which is
 * given as q.c0_2 and held as t2.
 */
public final class VoiceMicButtonLambda implements l_2 {
    public final int kind;
    public final t2 owner;

    public VoiceMicButtonLambda(q.c0_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return VoiceMicButtonKt.applyMicPulse(this.owner, (z1.z_2) arg);
            default:
                return VoiceMicButtonKt.applyMicHalo(this.owner, (z1.z_2) arg);
        }
    }

}
