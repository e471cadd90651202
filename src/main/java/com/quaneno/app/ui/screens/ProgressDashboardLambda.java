/*
 * Supplies the progress dashboard body as a three-argument callback. When invoked with layout
 * options, a composer and an integer, it passes the captured view model, title, five state readers
 * and back action to ProgressDashboardScreenKt.dashboardScreenContent.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ProgressViewModel;

import runtime.Composer;
import runtime.ObservableState;
import runtime.StateReader;
import callbacks.Action2;
import callbacks.Callback3;
import layout.Options;

public final class ProgressDashboardLambda implements Callback3 {
    public final ProgressViewModel viewModel;
    public final String title;
    public final StateReader first;
    public final StateReader second;
    public final StateReader third;
    public final StateReader fourth;
    public final StateReader fifth;
    public final Action2 onBack;

    /**
     * The five state arguments arrive as ObservableState but are stored as StateReader, and they
     * are forwarded in the same order.
     */
    public ProgressDashboardLambda(ProgressViewModel viewModel, String title, ObservableState first, ObservableState second, ObservableState third, ObservableState fourth, ObservableState fifth, Action2 onBack) {
        this.viewModel = viewModel;
        this.title = title;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        Options opts = (Options) o1;
        Composer composer = (Composer) o2;
        // The third argument is unboxed here, so a null value throws NullPointerException.
        int intValue = (Integer) o3;
        return ProgressDashboardScreenKt.dashboardScreenContent(viewModel, title, first, second, third, fourth, fifth, onBack, opts, composer, intValue);
    }
}
