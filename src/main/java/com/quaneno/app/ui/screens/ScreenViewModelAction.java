package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.LoginViewModel;
import com.quaneno.app.ui.viewmodels.RecentChatViewModel;
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel;

/**
 * f$0 is untyped and cast per classId, so the target must match: c.p_2 for 0, i9.c_2 for 1, then
 * the view models. Ids of 4 and above all navigate to login.
 */
public final class ScreenViewModelAction implements ka.a_2 {
    public final int $r8$classId;
    public final Object f$0;

    public ScreenViewModelAction(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override // ka.a_2
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return ChatScreenKt.launchRequestAction((c.p_2) this.f$0);
            case 1:
                return ChatScreenKt.controllerAction((i9.c_2) this.f$0);
            case 2:
                return LoginScreenKt.dismissConsentAction((LoginViewModel) this.f$0);
            case 3:
                return RecentChatScreenKt.refreshAction((RecentChatViewModel) this.f$0);
            default:
                return ResetPasswordCodeScreenKt.navigateToLoginAction((ResetPasswordCodeViewModel) this.f$0);
        }
    }
}
