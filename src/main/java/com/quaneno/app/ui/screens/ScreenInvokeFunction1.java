/*
 * Holds one untyped target and applies it to the invoke argument according to $r8$classId. Id 0
 * passes the controller and a DisposableEffectScope to ChatScreenKt.controllerDisposableEffect and
 * returns that helper's result. Any other id passes the view model and a String to
 * ForgotPasswordScreenKt.emailChangedAction and returns Unit.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.DisposableEffectScope;

import com.quaneno.app.audio.AudioRecordingController;

import com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel;

public final class ScreenInvokeFunction1 implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final Object target;

    public ScreenInvokeFunction1(Object target, int classId) {
        this.$r8$classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // target must match the classId or the cast throws: an AudioRecordingController for 0, a
        // ForgotPasswordViewModel for any other id.
        switch (this.$r8$classId) {
            case 0:
                // The argument must be a DisposableEffectScope, and the helper's result is
                // returned as is.
                return ChatScreenKt.controllerDisposableEffect((AudioRecordingController) target, (DisposableEffectScope) value);
            default:
                // The argument must be a String. The helper's result, if any, is replaced by Unit.
                ForgotPasswordScreenKt.emailChangedAction((ForgotPasswordViewModel) target, (String) value); return kotlin.Unit.INSTANCE;
        }
    }
}
