/*
 * Dispatches to one of six screen functions with two captured values and two call arguments,
 * chosen by mode. Modes 0, 2 and 4 render composables and take a composer and an integer. Modes 1
 * and 5 pass two string arguments to a function that also receives a captured Callback3. Mode 3
 * passes two Booleans, with a captured LoginViewModel and Context, to the login result handler.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.ui.viewmodels.BooksViewModel;
import com.quaneno.app.ui.viewmodels.ExamViewModel;
import com.quaneno.app.ui.viewmodels.LoginViewModel;
import com.quaneno.app.ui.viewmodels.TopicDetailUiState;

import runtime.Composer;
import runtime.StateReader;
import callbacks.Action;
import callbacks.Callback3;
import callbacks.SuspendBlock2;

public final class ScreenDispatchLambda implements SuspendBlock2 {
    // Selects which screen lambda this instance runs.
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * Both captured values are untyped, so their required types depend entirely on mode, and a
     * mismatch only shows up as a ClassCastException on invoke.
     */
    public ScreenDispatchLambda(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0: return BooksScreenKt.booksScreenBody((BooksViewModel) first, (StateReader) second, (Composer) o1, (Integer) o2);
            case 1: return ChatScreenOverlaysKt.sendPrompt((Callback3) first, (String) second, (String) o1, (String) o2);
            case 2: return ExamScreenKt.examTopBar((ExamViewModel) first, (Action) second, (Composer) o1, (Integer) o2);
            case 3: return LoginScreenKt.onLoginResult((LoginViewModel) first, (Context) second, (Boolean) o1, (Boolean) o2);
            case 4: return TopicDetailContentKt.topicHeader((String) first, (String) second, (Composer) o1, (Integer) o2);
            // Any mode other than 0 to 4 lands here, and this branch needs a Callback3 and a
            // TopicDetailUiState.Success.
            default: return TopicDetailScreenKt.onTopicMessage((Callback3) first, (TopicDetailUiState.Success) second, (String) o1, (String) o2);
        }
    }
}
