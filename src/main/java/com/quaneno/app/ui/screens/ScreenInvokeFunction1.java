package com.quaneno.app.ui.screens;

import c1.c0_2;

import com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel;

public final class ScreenInvokeFunction1 implements ka.l_2 {
    public final int $r8$classId;
    public final Object f$0;

    public ScreenInvokeFunction1(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override // ka.l_2
    public final Object invoke(Object value) {
        int classId = this.$r8$classId;
        Object target = this.f$0;
        // f$0 must match the classId or the cast throws: an i9.c_2 for 0, a
        // ForgotPasswordViewModel for any other id.
        switch (classId) {
            case 0:
                return ChatScreenKt.controllerDisposableEffect((i9.c_2) target, (c0_2) value);
            default:
                return ForgotPasswordScreenKt.emailChangedAction((ForgotPasswordViewModel) target, (String) value);
        }
    }
}
