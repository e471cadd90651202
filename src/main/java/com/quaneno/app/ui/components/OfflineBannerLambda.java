/*
 * Passes a text, a modifier and two flag ints, together with the composer and the Integer
 * argument, to one of three composables chosen by selector: 0 the offline banner, 1 the password
 * strength indicator content, and any other value its preview.
 */
package com.quaneno.app.ui.components;

/**
 * Dispatches to the offline banner or the password strength composables based on the selector.
 */
public final class OfflineBannerLambda implements ka.p_2 {
    public final int selector;
    public final String text;
    public final s1.q_2 modifier;
    public final int flagsA;
    public final int flagsB;

    /**
     * i and i2 go into flagsA and flagsB in order and reach whichever branch runs unchanged.
     */
    public OfflineBannerLambda(String str, s1.q_2 modifier, int i, int i2, int selector) {
        this.selector = selector;
        this.text = str;
        this.modifier = modifier;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                c1.m_2 composer = (c1.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return OfflineBannerKt.invokeOfflineBanner(this.text, this.modifier, this.flagsA, this.flagsB, composer, intValue);
            }
            case 1: {
                c1.m_2 composer = (c1.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return PasswordStrengthIndicatorKt.passwordStrengthIndicatorContent(this.text, this.modifier, this.flagsA, this.flagsB, composer, intValue);
            }
            default: {
                c1.m_2 composer = (c1.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return PasswordStrengthIndicatorKt.passwordStrengthIndicatorPreview(this.text, this.modifier, this.flagsA, this.flagsB, composer, intValue);
            }
        }
    }
}
