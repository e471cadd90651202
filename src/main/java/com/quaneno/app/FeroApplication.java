package com.quaneno.app;

import ab.c_2;
import ab.m_2;

import android.app.Application;
import android.content.Context;

import app.coroutines.d_2;
import app.coroutines.v;
import app.coroutines.y_2;

import cb.e_2;

import app.di.h_2;

import s9.g_2;

import u9.b_2;

import va.d0_2;
import va.h1_2;
import va.u_2;

import w9.k_2;

import y6.i;

/**
 * Application class that supplies the app-wide image loader and starts background work.
 */
public final class FeroApplication extends Application implements y_2, b_2 {
    
    /**
     * Scope for app-wide coroutines, built from a fresh job combined with m_2.a.
     */
    public final c_2 appScope;
    public boolean initialized;
    public final g_2 dependencies = new g_2(
        new i(this, 14)
    );

    public FeroApplication() {
        initialized = false;
        h1_2 job = u_2.c();
        e_2 dispatchers = d0_2.a;
        appScope = u_2.b(l6.g_2.L(job, m_2.a));
    }

    @Override
    public final void onCreate() {
        // Runs before the startup work is launched, so dependencies are resolved first.
        initializeOnce();

        // Launch the startup work in the application scope
        e_2 dispatchers = d0_2.a;
        cb.d_2 dispatcher = cb.d_2.g;
        f6.d_2 work = new f6.d_2(this, null, 1);
        // The trailing 2 is passed to s unchanged, along with a null third argument.
        u_2.s(appScope, dispatcher, null, work, 2);
    }
    
    /**
     * Each call builds a new loader whose c and d slots wrap h_2 instances with indices 0 and 1.
     */
    @Override
    public final v a(Context context) {
        d_2 builder = new d_2(context);
        builder.c = new k_2(new h_2(context, 0));
        builder.d = new k_2(new h_2(context, 1));
        return builder.h();
    }

    /**
     * The flag keeps the dependency lookup to the first call. super.onCreate is reached on every
     * call.
     */
    public final void initializeOnce() {
        if (!initialized) {
            initialized = true;
            ((h9.i) dependencies.d()).getClass();
        }
        super.onCreate();
    }

    @Override
    public final Object d() {
        return dependencies.d();
    }

    public static final int INITIAL_FLAG = 0;
}
