/*
 * Runs one of two exit-dialog callbacks on the captured ExamViewModel, where mode 0 dismisses the
 * dialog and any other mode closes it. Both discard the callee's result and return
 * kotlin.Unit.INSTANCE.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ExamViewModel;

import kotlin.jvm.functions.Function0;

public final class ExamScreenAction implements Function0 {
    // Selects which exit-dialog callback this instance runs.
    public final int mode;
    public final ExamViewModel viewModel;

    public ExamScreenAction(ExamViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: ExamScreenKt.dismissExitDialog(viewModel); return kotlin.Unit.INSTANCE;
            default: ExamScreenKt.closeExitDialog(viewModel); return kotlin.Unit.INSTANCE;
        }
    }
}
