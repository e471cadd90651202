/*
 * Runs the login action for kind 0 and the register action for any other kind. Each gets the
 * captured text, the context and the caller's continuation.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

// Login and register actions capturing a text value and a context.
public final class ActionRunner {

    public final int kind;
    public final String target;
    public final Context context;

    public ActionRunner(int kind, Context context, String target) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    /**
     * Returns nothing, so any result of the called action is dropped, and the continuation is
     * handed on as received.
     */
    public void run(c3.m_2 continuation) {
        switch (kind) {
            case 0: {
                LoginScreenKt.runLoginAction(target, context, continuation);
                return;
            }
            default: {
                RegisterScreenKt.runRegisterAction(target, context, continuation);
                return;
            }
        }
    }
}
