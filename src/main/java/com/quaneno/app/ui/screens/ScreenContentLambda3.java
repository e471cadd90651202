/*
 * Provides exam or dashboard content as a three-argument callback whose captured values differ by
 * constructor. Mode 0 renders exam content through ExamScreenKt.examContent and takes layout
 * Options as its first argument. Mode 1 renders dashboard content through
 * ProgressDashboardContentKt.dashboardContent and takes an ExamAnswerCallback as its first
 * argument. Both take a composer and an integer as the other two arguments, and each forwards its
 * captured values in a fixed order ahead of them.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ParsedExamData;

import runtime.Composer;
import runtime.ObservableState;
import callbacks.Action;
import callbacks.Callback3;
import callbacks.SuspendBlock2;
import layout.ExamAnswerCallback;
import layout.Options;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScreenContentLambda3 implements Callback3 {
    // Selects which screen content this instance renders.
    public final int mode;
    public final boolean isCompact;
    /**
     * The content, data, options and onClick fields are shared untyped slots. Mode 0 stores an
     * ObservableState, a ParsedExamData, a Map and a SuspendBlock2 in them, and mode 1 stores a
     * List, an Action, a Set and a String, which invoke casts back according to mode.
     */
    public final Object content;
    public final Object data;
    public final boolean showHeader;
    public final int count;
    public final String title;
    public final Object options;
    public final Object onClick;

    public ScreenContentLambda3(boolean isCompact, ObservableState content, ParsedExamData data, boolean showHeader, int count, String title, Map options, SuspendBlock2 onClick) {
        this.mode = 0;
        this.isCompact = isCompact;
        this.content = content;
        this.data = data;
        this.showHeader = showHeader;
        this.count = count;
        this.title = title;
        this.options = options;
        this.onClick = onClick;
    }

    /**
     * This mode 1 constructor takes showHeader second, before the list, while the mode 0
     * constructor takes it fourth, so call sites must follow each signature exactly.
     */
    public ScreenContentLambda3(boolean isCompact, boolean showHeader, List content, Action data, Set options, int count, String title, String onClick) {
        this.mode = 1;
        this.isCompact = isCompact;
        this.showHeader = showHeader;
        this.content = content;
        this.data = data;
        this.options = options;
        this.count = count;
        this.title = title;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        switch (mode) {
            case 0: {
                ObservableState content = (ObservableState) this.content;
                ParsedExamData data = (ParsedExamData) this.data;
                Map options = (Map) this.options;
                SuspendBlock2 onClick = (SuspendBlock2) this.onClick;
                Options opts = (Options) o1;
                Composer composer = (Composer) o2;
                int intValue = (Integer) o3;
                return ExamScreenKt.examContent(isCompact, content, data, showHeader, count, title, options, onClick, opts, composer, intValue);
            }
            default: {
                List content = (List) this.content;
                Action data = (Action) this.data;
                Set options = (Set) this.options;
                String onClick = (String) this.onClick;
                // In mode 1 the first argument is an ExamAnswerCallback rather than Options, so
                // each mode must be invoked with different argument types.
                ExamAnswerCallback callback = (ExamAnswerCallback) o1;
                Composer composer = (Composer) o2;
                int intValue = (Integer) o3;
                return ProgressDashboardContentKt.dashboardContent(isCompact, showHeader, content, data, options, count, title, onClick, callback, composer, intValue);
            }
        }
    }
}
