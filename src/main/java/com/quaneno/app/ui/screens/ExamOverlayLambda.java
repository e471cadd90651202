/*
 * Renders either the exit-dialog trigger (mode 0) or the exit top bar (any other mode) from
 * ExamScreenKt. It passes the captured visibility flag, view model and dismiss action, plus the
 * composer and integer it receives.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ExamViewModel;

import runtime.Composer;
import callbacks.Action;
import callbacks.SuspendBlock2;

public final class ExamOverlayLambda implements SuspendBlock2 {
    // Selects which exit composable this instance renders.
    public final int mode;
    public final boolean visible;
    public final ExamViewModel viewModel;
    public final Action onDismiss;

    public ExamOverlayLambda(boolean visible, ExamViewModel viewModel, Action onDismiss, int mode) {
        this.mode = mode;
        this.visible = visible;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int thisReference = mode;
        Composer composer = (Composer) o1;
        // Both arguments are cast, and the integer is unboxed, before the switch, so a null or
        // non-Integer second argument throws whatever the mode.
        int intValue = (Integer) o2;
        switch (thisReference) {
            case 0: {
                return ExamScreenKt.ExitDialogTrigger(visible, viewModel, onDismiss, composer, intValue);
            }
            default: {
                return ExamScreenKt.ExitTopBar(visible, viewModel, onDismiss, composer, intValue);
            }
        }
    }
}
