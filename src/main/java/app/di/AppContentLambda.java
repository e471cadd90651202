/*
 * Builds the top-level composable content as three nested levels chosen by classId. Level 0 wraps
 * level 1 in AppTheme. Level 1 wraps level 2 in o6_2.a, using i1_2.b and a color read from the
 * composer. Each level creates the next by copying all five captured references and changing only
 * classId, so every level shares the same holders, navigator, start route and activity. Level 2
 * reads both holders each time it runs and shows a progress indicator, an update-required screen
 * or the ScreenContentLambda4 navigation content.
 */
package app.di;

import app.theme.AppTheme;

import c1.Composer;
import c1.ComposerImpl;
import c1.e1_2;

import com.quaneno.app.MainActivity;
import com.quaneno.app.data.ConfigResponse;
import com.quaneno.app.ui.screens.ScreenContentLambda4;
import com.quaneno.app.ui.screens.UpdateRequiredScreenKt;

import j5.NavController;

import ka.Function2;

import m1.ComposableLambdaKt;
import m1.h_2;

import p.i2_2;

import p2.b1_2;

import r2.z_2;

import s1.q_2;

import w9.Unit;

import x0.f1_2;
import x0.o6_2;
import x0.w4_2;

import y.d0_2;
import y.i1_2;

public final class AppContentLambda implements Function2 {
    /**
     * Values 0 and 1 select the wrapper levels. Any other value, including the 2 built below, runs
     * the screen-choice branch.
     */
    public final int classId;
    /**
     * The value read from this holder is cast to Boolean and unboxed, so a null value throws
     * NullPointerException in the default branch.
     */
    public final e1_2 loadingState;
    /**
     * Once the loading flag is true, a non-null ConfigResponse here takes precedence over the
     * normal content.
     */
    public final e1_2 configState;
    public final NavController navigator;
    public final String startRoute;
    public final MainActivity activity;

    public AppContentLambda(e1_2 loadingState, e1_2 configState, NavController navigator, String startRoute, MainActivity activity, int classId) {
        this.classId = classId;
        this.loadingState = loadingState;
        this.configState = configState;
        this.navigator = navigator;
        this.startRoute = startRoute;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.a;
        e1_2 configHolder = this.configState;
        e1_2 loadingHolder = this.loadingState;
        NavController navigator = this.navigator;
        // classId selects theme wrapper (0), surface (1) or screen content (other)
        switch (classId) {
            case 0: {
                Composer composer = (Composer) obj;
                final int $changed = ((Integer) obj2).intValue();
                final int stability = MainActivity.STABILITY;
                final int $dirty = $changed;
                // P receives $dirty & 1 and whether $dirty & 3 differs from 2. For $changed 2 the
                // second value is false; for 0, 1 or 3 it is true. When P returns false, S is
                // called and no content is built.
                if (((ComposerImpl) composer).P($dirty & 1, ($dirty & 3) != 2)) {
                    // A new level-1 instance is created on each run from the captured state. It is
                    // passed to ComposableLambdaKt.d with the fixed key -917660061, and 54 goes to
                    // Content as its last argument.
                    AppContentLambda themeContent = new AppContentLambda(loadingHolder, configHolder, navigator, this.startRoute, this.activity, 1);
                    AppTheme.INSTANCE.Content(ComposableLambdaKt.d(-917660061, themeContent, (ComposerImpl) composer), (ComposerImpl) composer, 54);
                } else {
                    ((ComposerImpl) composer).S();
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                final int $changed = ((Integer) obj2).intValue();
                final int stability = MainActivity.STABILITY;
                final int $dirty = $changed;
                if (((ComposerImpl) composer).P($dirty & 1, ($dirty & 3) != 2)) {
                    // The same pattern repeats one level down. Level 2 is wrapped with key
                    // -1470627736 and given to o6_2.a, whose third argument is field n of the
                    // x0.e1_2 value read through f1_2.a.
                    AppContentLambda surfaceContent = new AppContentLambda(loadingHolder, configHolder, navigator, this.startRoute, this.activity, 2);
                    o6_2.a(i1_2.b, null, ((x0.e1_2) ((ComposerImpl) composer).j(f1_2.a)).n, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.d(-1470627736, surfaceContent, (ComposerImpl) composer), (ComposerImpl) composer, 12582918, 122);
                } else {
                    ((ComposerImpl) composer).S();
                }
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                final int $changed = ((Integer) obj2).intValue();
                final int stability = MainActivity.STABILITY;
                // This is the same test as at the other levels, stored first in active. For
                // example, $changed 6 gives 6 & 3 = 2, so active is false.
                boolean active = ($changed & 3) != 2;
                final int $dirty = $changed;
                if (!((ComposerImpl) composer).P($dirty & 1, active)) {
                    ((ComposerImpl) composer).S();
                } else {
                    // The loading flag is tested before the config, so a config that is already
                    // present is not shown until the flag becomes true.
                    if (!((Boolean) loadingHolder.getValue()).booleanValue()) {
                        // Still loading: centered progress indicator in a full-size box
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        // Each of the three branches opens with Y and its own integer key and ends
                        // with p(false); this branch also calls p(true) just before that.
                        composerImpl.Y(-229011292);
                        d0_2 fillModifier = i1_2.b;
                        b1_2 measurePolicy = y.m_2.d(s1.b_2.i, false);
                        int compositeKeyHash = Long.hashCode(composerImpl.T);
                        h_2 localMap = composerImpl.l();
                        q_2 materialized = s1.a_2.c(composerImpl, fillModifier);
                        r2.g_2.c.getClass();
                        z_2 factory = r2.f_2.b;
                        composerImpl.b0();
                        // Field S decides whether k is given the r2.f_2.b factory or k0 is called
                        // instead. Either way, the same D and z calls then follow in a fixed
                        // order.
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.k0();
                        }
                        c1.s_2.D(composerImpl, measurePolicy, r2.f_2.e);
                        c1.s_2.D(composerImpl, localMap, r2.f_2.d);
                        c1.s_2.D(composerImpl, compositeKeyHash, r2.f_2.f);
                        c1.s_2.z(composerImpl, r2.f_2.g);
                        c1.s_2.D(composerImpl, materialized, r2.f_2.c);
                        // w4_2.a is called with default arguments, 0 and mask 63, between the
                        // setup calls above and the closing p calls.
                        w4_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63);
                        composerImpl.p(true);
                        composerImpl.p(false);
                    } else if (((ConfigResponse) configHolder.getValue()) != null) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.Y(-229004658);
                        // The holder is read a second time and null-checked with getClass before
                        // the value goes to UpdateRequiredScreen.
                        ConfigResponse config = (ConfigResponse) configHolder.getValue();
                        config.getClass();
                        UpdateRequiredScreenKt.UpdateRequiredScreen(config, composerImpl, 0);
                        composerImpl.p(false);
                    } else {
                        ((ComposerImpl) composer).Y(-228982982);
                        // Loading has finished and no config is present, so ScreenContentLambda4
                        // with id 3 receives the navigator, start route and activity, wrapped with
                        // key 1737024167 for i2_2.a.
                        i2_2.a(null, ComposableLambdaKt.d(1737024167, new ScreenContentLambda4(navigator, this.startRoute, this.activity, 3), (ComposerImpl) composer), (ComposerImpl) composer, 48);
                        ((ComposerImpl) composer).p(false);
                    }
                }
                break;
            }
        }
        // Every branch, including the skipped ones, returns Unit.a.
        return unit;
    }
}
