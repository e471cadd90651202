package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.data.AppPreferencesDataStore;

// Login screen callbacks that work with the stored preferences.
public final class LoginPrefsLambda implements kotlin.jvm.functions.Function0 {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.State state;
    public final AppPreferencesDataStore preferences;
    public final Context context;
    /**
     * 0 runs the preferences action; any other value runs the reset action.
     */
    public final int kind;

    /**
     * state is declared as State but only a MutableState is accepted, so the field can only ever
     * hold that narrower type. That MutableState is what collectAsState hands back at run time; as
     * it declares a State, the constructor takes a State here.
     */
    public LoginPrefsLambda(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.State state, AppPreferencesDataStore preferences, Context context, int kind) {
        this.scope = scope;
        this.state = state;
        this.preferences = preferences;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                LoginScreenKt.launchPreferencesAction(scope, state, preferences, context);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                LoginScreenKt.launchPreferencesResetAction(scope, state, preferences, context);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
