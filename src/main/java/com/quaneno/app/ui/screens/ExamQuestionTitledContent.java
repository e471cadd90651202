/*
 * Stores the inputs for one of two composable renderers and runs the chosen one when called with a
 * Composer and an Integer. The constructor used sets the mode: the one taking a String payload
 * sets 0 for the multi-line answer field, and the one taking a com.google.gson.h_2 payload sets 1
 * for the structured exam content. The shared content and payload fields are loosely typed, so
 * each branch casts them back to what its constructor stored.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.ChatMessageComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExamQuestionTitledContent implements Function2 {
    public final String title;
    public final boolean flag;
    public final int changedFlags;
    public final Object payload;
    public final kotlin.Function content;
    // selects the branch taken in invoke
    public final int mode;

    public ExamQuestionTitledContent(String str, Function1 callback, boolean z, String str2, int i) {
        this.mode = 0;
        this.title = str;
        this.content = callback;
        this.flag = z;
        this.payload = str2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ExamQuestionContentKt.renderMultiLineAnswerField(this.title, (Function1) this.content, this.flag, (String) this.payload, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // This branch ignores the Integer argument. It sets the lowest bit of the stored
                // flags and passes the result through updateChangedFlags, so a stored 4 goes in as
                // 5.
                ChatMessageComposables.ExamStructuredContent((com.google.gson.h_2) this.payload, this.title, (Function2) this.content, this.flag, s1.n_2.b, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    public ExamQuestionTitledContent(com.google.gson.h_2 json, String str, Function2 content, boolean z, int i) {
        this.mode = 1;
        this.payload = json;
        this.title = str;
        this.content = content;
        this.flag = z;
        this.changedFlags = i;
    }
}
