package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.LoginViewModel;
import com.quaneno.app.ui.viewmodels.RecentChatViewModel;
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel;

/**
 * target is untyped and cast per classId, so the target must match: the gallery launcher for 0, the
 * recording controller for 1, then the view models. Ids of 4 and above all navigate to login.
 */
public final class ScreenViewModelAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final Object target;

    public ScreenViewModelAction(Object target, int classId) {
        this.$r8$classId = classId;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ChatScreenKt.launchRequestAction((androidx.activity.compose.ManagedActivityResultLauncher) this.target);
                return kotlin.Unit.INSTANCE;
            case 1:
                return ChatScreenKt.controllerAction((com.quaneno.app.audio.AudioRecordingController) this.target);
            case 2:
                LoginScreenKt.dismissConsentAction((LoginViewModel) this.target);
                return kotlin.Unit.INSTANCE;
            case 3:
                RecentChatScreenKt.refreshAction((RecentChatViewModel) this.target);
                return kotlin.Unit.INSTANCE;
            default:
                ResetPasswordCodeScreenKt.navigateToLoginAction((ResetPasswordCodeViewModel) this.target);
                return kotlin.Unit.INSTANCE;
        }
    }
}
