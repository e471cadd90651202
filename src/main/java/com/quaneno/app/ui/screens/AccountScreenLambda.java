/*
 * Routes an account screen callback to one of five AccountScreenKt handlers and returns the
 * handler's result. Each handler gets both the captured view model and the c1.t2 holder.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.AccountViewModel;

// Account screen callbacks capturing the view model and a state holder.
public final class AccountScreenLambda implements ka.a_2 {

    public final AccountViewModel viewModel;
    public final c1.t2 state;
    /**
     * Values 0 to 3 select accept warning, forgot password, refresh quota and save nickname.
     */
    public final int kind;

    public AccountScreenLambda(AccountViewModel viewModel, c1.t2 state, int kind) {
        this.viewModel = viewModel;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                return AccountScreenKt.onAcceptWarningClick(viewModel, state);
            }
            case 1: {
                return AccountScreenKt.onForgotPasswordClick(viewModel, state);
            }
            case 2: {
                return AccountScreenKt.onRefreshQuotaClick(viewModel, state);
            }
            case 3: {
                return AccountScreenKt.onSaveNicknameClick(viewModel, state);
            }
            // Every other kind lands here, so an out-of-range kind opens account management.
            default: {
                return AccountScreenKt.onManageAccountsClick(viewModel, state);
            }
        }
    }
}
