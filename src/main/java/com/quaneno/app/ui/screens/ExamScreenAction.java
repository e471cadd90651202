package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ExamViewModel;

import callbacks.Action;

public final class ExamScreenAction implements Action {
    // Selects which exit-dialog callback this instance runs.
    public final int mode;
    public final ExamViewModel viewModel;

    public ExamScreenAction(ExamViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Mode 0 dismisses the exit dialog. Every other value closes it.
        switch (mode) {
            case 0: return ExamScreenKt.dismissExitDialog(viewModel);
            default: return ExamScreenKt.closeExitDialog(viewModel);
        }
    }
}
