/*
 * Binds an account view model and an Android context to one of two account-screen handlers, so the
 * pair can be passed where a Kotlin no-argument function is expected; invoke forwards both values
 * to the handler that mode picks and returns Unit.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.ui.viewmodels.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountScreenAction implements Function0 {
    public final AccountViewModel viewModel;
    public final Context context;
    // selects the branch taken in invoke
    public final int mode;

    public AccountScreenAction(AccountViewModel accountViewModel, Context context, int i) {
        this.mode = i;
        this.viewModel = accountViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects onRedeemClicked; 1, any larger value and any negative value reach
        // onDeleteWithGoogleClicked.
        switch (this.mode) {
            case 0:
                AccountScreenKt.onRedeemClicked(this.viewModel, this.context);
                return Unit.INSTANCE;
            default:
                AccountScreenKt.onDeleteWithGoogleClicked(this.viewModel, this.context);
                return Unit.INSTANCE;
        }
    }
}
