package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.data.AppPreferencesDataStore;

// Login screen callbacks that work with the stored preferences.
public final class LoginPrefsLambda implements ka.a_2 {

    public final va.s_2 session;
    public final c1.t2 state;
    public final AppPreferencesDataStore preferences;
    public final Context context;
    /**
     * 0 runs the preferences action; any other value runs the reset action.
     */
    public final int kind;

    /**
     * state is declared as c1.t2 but only a c1.e1_2 is accepted, so the field can only ever hold
     * that narrower type.
     */
    public LoginPrefsLambda(va.s_2 session, c1.e1_2 state, AppPreferencesDataStore preferences, Context context, int kind) {
        this.session = session;
        this.state = state;
        this.preferences = preferences;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                return LoginScreenKt.launchPreferencesAction(session, state, preferences, context);
            }
            default: {
                return LoginScreenKt.launchPreferencesResetAction(session, state, preferences, context);
            }
        }
    }
}
