/*
 * Holds captured values for one of two Compose content callbacks and runs the chosen one when
 * invoked with a composer and an integer. Mode 0, set by the list constructor, forwards to
 * BooksScreenKt.booksListContent and returns its result. Mode 1, set by the string constructor,
 * renders a chip through ChipRenderer and returns Unit.INSTANCE.
 */
package com.quaneno.app.ui.screens;

import runtime.Composer;
import runtime.RecomposeUtils;
import runtime.StateReader;
import callbacks.SuspendBlock2;
import lambdas.ComposableLambda;
import chips.ChipRenderer;
import core.Unit;

import java.util.List;

public final class BooksContentLambda implements SuspendBlock2 {
    // Selects which composable this instance renders.
    public final int mode;
    /**
     * This field is a List in mode 0 and a String label in mode 1, and invoke casts it back
     * according to mode.
     */
    public final Object items;
    public final boolean enabled;
    /**
     * This field is a StateReader in mode 0 and a ComposableLambda in mode 1.
     */
    public final Object state;

    public BooksContentLambda(List items, StateReader state, boolean enabled) {
        this.mode = 0;
        this.items = items;
        this.state = state;
        this.enabled = enabled;
    }

    public BooksContentLambda(String items, boolean enabled, ComposableLambda state, int unused) {
        this.mode = 1;
        this.items = items;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                List items = (List) this.items;
                StateReader viewModel = (StateReader) this.state;
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                return BooksScreenKt.booksListContent(items, viewModel, enabled, composer, intValue);
            }
            default: {
                String label = (String) this.items;
                ComposableLambda selected = (ComposableLambda) this.state;
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                // The incoming integer is only cast-checked above, where a non-Integer throws
                // ClassCastException, and the flags passed on are derived from a fixed constant
                // instead.
                int changedFlags = RecomposeUtils.changedFlags(385);
                ChipRenderer.render(label, enabled, selected, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
