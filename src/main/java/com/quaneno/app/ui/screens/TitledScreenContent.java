/*
 * Captures a title string and runs one of two composable bodies with it when called with a scope
 * object, a Composer and an Integer.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TitledScreenContent implements Function3 {
    public final String title;
    // selects the branch taken in invoke
    public final int mode;

    public TitledScreenContent(String str, int i) {
        this.mode = i;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Mode 0 casts the scope to y.f1_2 for linkText; every other mode casts it to y.w_2 for
        // buildTipCardContent.
        switch (this.mode) {
            case 0:
                return AccountScreenKt.linkText(this.title, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return HowToUseScreenKt.buildTipCardContent(this.title, (y.w_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
