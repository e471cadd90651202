/*
 * Renders one of two progress composables from captured values. Mode 0, set by the string
 * constructor, draws a progress row from a title, a long progress value and a subtitle. Mode 1
 * passes an item container, a screen state and the same long value to FlowRenderer and returns
 * Unit.INSTANCE.
 */
package com.quaneno.app.ui.screens;

import runtime.Composer;
import runtime.RecomposeUtils;
import callbacks.SuspendBlock2;
import render.FlowRenderer;
import items.ItemsContainer;
import screen.ScreenState;
import core.Unit;

public final class ProgressInfoLambda implements SuspendBlock2 {
    // Selects which composable this instance renders.
    public final int mode;
    /**
     * This field holds a String in mode 0 and an ItemsContainer in mode 1.
     */
    public final Object title;
    public final long progress;
    /**
     * This field holds a String in mode 0 and a ScreenState in mode 1.
     */
    public final Object subtitle;

    public ProgressInfoLambda(String title, long progress, String subtitle) {
        this.mode = 0;
        this.title = title;
        this.progress = progress;
        this.subtitle = subtitle;
    }

    /**
     * The long value is the third parameter here but the second parameter in the mode 0
     * constructor.
     */
    public ProgressInfoLambda(ItemsContainer title, ScreenState subtitle, long progress, int unused) {
        this.mode = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                String title = (String) this.title;
                String subtitle = (String) this.subtitle;
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                return ProgressInfoScreenKt.progressInfoRow(title, progress, subtitle, composer, intValue);
            }
            default: {
                ItemsContainer items = (ItemsContainer) this.title;
                ScreenState state = (ScreenState) this.subtitle;
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                // The flags come from a fixed constant, because the incoming integer was only
                // cast-checked.
                int changedFlags = RecomposeUtils.changedFlags(1);
                FlowRenderer.render(items, state, progress, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
