/*
 * Holds one untyped item and a changed mask and forwards them to a renderer chosen by classId. 0
 * renders a SupportInfoItem card and 1 a HowToFeature card. 2 calls
 * ChatScreenEffectsKt.chatLifecycleEffectLambda with an i9.c_2, and any other value renders the
 * update-required screen with a ConfigResponse.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ConfigResponse;

import c1.m_2;
import ka.p_2;

public final class ItemScreenLambda implements p_2 {
    public final int $$changed;
    public final int $r8$classId;
    public final Object $state;

    /**
     * Arguments come in the order changed, classId, item. The item's runtime type must match the
     * cast its classId uses, or invoke throws ClassCastException.
     */
    public ItemScreenLambda(int changed, int classId, Object state) {
        this.$r8$classId = classId;
        this.$state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int changed = this.$$changed;
        int classId = this.$r8$classId;
        m_2 composer = (m_2) arg1;
        int intValue = ((Integer) arg2).intValue();
        Object item = this.$state;

        switch (classId) {
            case 0:
                return ContactUsScreenKt.renderSupportInfoCard((SupportInfoItem) item, changed, composer, intValue);
            case 1:
                return HowToUseScreenKt.recomposeFeatureCard((HowToFeature) item, changed, composer, intValue);
            case 2:
                return ChatScreenEffectsKt.chatLifecycleEffectLambda((i9.c_2) item, changed, composer, intValue);
            default:
                return UpdateRequiredScreenKt.recomposeUpdateRequiredScreen((ConfigResponse) item, changed, composer, intValue);
        }
    }
}
