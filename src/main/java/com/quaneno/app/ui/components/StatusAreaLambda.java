/*
 * Holds a status text and its changed bits so one of two status rows can be run again with just a
 * composer and changed flag: kind 0 selects the generating row and every other kind the
 * transcribing row.
 */
package com.quaneno.app.ui.components;

public final class StatusAreaLambda implements ka.p_2 {

    // Selects which status row this instance recomposes.
    public final int kind;
    public final String text;
    public final int changedBits;

    public StatusAreaLambda(String text, int changedBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                c1.m_2 composer = (c1.m_2)composerObject;
                // Unboxing the Integer means a null changed value throws NullPointerException.
                int changed = (Integer)changedObject;
                return ComposerStatusAreaKt.generatingStatusRowAt(this.text, this.changedBits, composer, changed);
            }
        }
        // Reached for any kind but 0, so the transcribing row needs no case of its own.
        c1.m_2 composer = (c1.m_2)composerObject;
        int changed = (Integer)changedObject;
        return ComposerStatusAreaKt.transcribingStatusRowAt(this.text, this.changedBits, composer, changed);
    }
}
