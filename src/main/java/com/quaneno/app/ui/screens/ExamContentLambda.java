/*
 * Captures everything the exam screen needs and, when invoked with a composer and an integer,
 * renders it through one of two ExamScreenKt functions. Mode 0 calls recomposeExamScreen and any
 * other mode calls rebuildExamScreen. Both receive the same eleven captured values in the same
 * order, followed by the composer and the integer.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ExamData;
import com.quaneno.app.ui.viewmodels.ExamViewModel;

import runtime.Composer;
import callbacks.Action;
import callbacks.Action2;
import callbacks.SuspendBlock2;

import java.util.Map;

public final class ExamContentLambda implements SuspendBlock2 {
    // Selects which exam screen composable this instance renders.
    public final int mode;
    public final ExamData data;
    public final String query;
    public final boolean flagged;
    public final Map answers;
    public final Map results;
    public final SuspendBlock2 onSubmit;
    public final Action onBack;
    public final Action2 onRetry;
    public final ExamViewModel viewModel;
    public final int width;
    public final int height;

    /**
     * The mode is the last constructor argument, after width and height.
     */
    public ExamContentLambda(ExamData data, String query, boolean flagged, Map answers, Map results, SuspendBlock2 onSubmit, Action onBack, Action2 onRetry, ExamViewModel viewModel, int width, int height, int mode) {
        this.mode = mode;
        this.data = data;
        this.query = query;
        this.flagged = flagged;
        this.answers = answers;
        this.results = results;
        this.onSubmit = onSubmit;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.viewModel = viewModel;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The first argument is cast before the switch, so a non-Composer fails for every mode,
        // and the second argument must be an Integer or its cast throws.
        Composer composer = (Composer) o1;
        switch (mode) {
            case 0: {
                return ExamScreenKt.recomposeExamScreen(data, query, flagged, answers, results, onSubmit, onBack, onRetry, viewModel, width, height, composer, (Integer) o2);
            }
            default: {
                return ExamScreenKt.rebuildExamScreen(data, query, flagged, answers, results, onSubmit, onBack, onRetry, viewModel, width, height, composer, (Integer) o2);
            }
        }
    }
}
