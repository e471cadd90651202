/*
 * Routes a no-argument account screen callback to one of eight AccountScreenKt handlers and
 * returns that handler's result. Each handler gets the captured view model, and the kind set at
 * construction picks which one runs.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.AccountViewModel;

// Account screen callbacks capturing only the view model.
public final class AccountActionLambda implements ka.a_2 {

    public final AccountViewModel viewModel;
    /**
     * Set at construction: 0 deletion code, 1 email change, 2 password reset, 3 set PIN, 4 remove
     * PIN, 5 skip PIN, 6 refresh status.
     */
    public final int kind;

    public AccountActionLambda(AccountViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                return AccountScreenKt.onRequestDeletionCodeClick(viewModel);
            }
            case 1: {
                return AccountScreenKt.onRequestEmailChangeClick(viewModel);
            }
            case 2: {
                return AccountScreenKt.onRequestPasswordResetClick(viewModel);
            }
            case 3: {
                return AccountScreenKt.onSetPinClick(viewModel);
            }
            case 4: {
                return AccountScreenKt.onRemovePinClick(viewModel);
            }
            case 5: {
                return AccountScreenKt.onSkipPinClick(viewModel);
            }
            case 6: {
                return AccountScreenKt.onRefreshStatusClick(viewModel);
            }
            // Any other kind, including negatives and 7 or above, reloads.
            default: {
                return AccountScreenKt.onReloadClick(viewModel);
            }
        }
    }
}
