/*
 * Holds up to four values and emits one of three pieces of UI when invoked with a composer and
 * changed int: the consent modal content (kind 0) or a progress stat row (kind 1). Any other kind
 * emits an inline layout that wraps content and an overlay around a shared e1_2 state. kind comes
 * straight from the constructor, so the caller must store values whose types match the casts of
 * the chosen branch.
 */
package com.quaneno.app.ui.components;

import c1.e1_2;
import c1.l_2;
import c1.t2;

import com.quaneno.app.ui.screens.ProgressDashboardScreenKt;

public final class ComponentContentLambda implements ka.p_2 {
    public final int kind;
    public final Object primary;
    public final t2 slot;
    public final Object second;
    public final Object third;

    public ComponentContentLambda(Object primary, t2 slot, Object second, Object third, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.slot = slot;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0:
                // slot is declared t2 but is cast to e1_2 here, together with second and third, so
                // kind 0 needs all three to be e1_2 values.
                return ConsentModalKt.consentModalContent((ka.p_2) this.primary, (e1_2) this.slot, (e1_2) this.second, (e1_2) this.third, (c1.m_2) rawComposer, (Integer) rawChanged);
            case 1:
                {
                    String str = (String) this.primary;
                    t2 secondState = (t2) this.second;
                    t2 thirdState = (t2) this.third;
                    c1.m_2 composer = (c1.m_2) rawComposer;
                    int intValue = (Integer) rawChanged;
                    return ProgressDashboardScreenKt.progressStatRow(str, this.slot, secondState, thirdState, composer, intValue);
                }
            default:
                {
                    s1.q_2 modifier = (s1.q_2) this.primary;
                    e1_2 state = (e1_2) this.slot;
                    m1.d_2 content = (m1.d_2) this.second;
                    n0.c_2 overlay = (n0.c_2) this.third;
                    c1.m_2 composer = (c1.m_2) rawComposer;
                    int intValue = (Integer) rawChanged;
                    // changed is false only when the low two bits equal 2. An intValue of 2 or 6
                    // gives false with forceFlag 0, while 3 gives true with forceFlag 1.
                    boolean changed = (intValue & 3) != 2;
                    int forceFlag = intValue & 1;
                    // The composer must be a c1.j0_2, since this branch calls its members
                    // directly.
                    c1.j0_2 composerImpl = (c1.j0_2) composer;
                    if (composerImpl.P(forceFlag, changed)) {
                        Object remembered = composerImpl.M();
                        c1.f_2 empty = l_2.a;
                        // A new g0.k_2 around state is built and passed to h0 only when M yields
                        // the sentinel l_2.a; otherwise the object M returned is reused.
                        if (remembered == empty) {
                            remembered = new g0.k_2(state, 5);
                            composerImpl.h0(remembered);
                        }
                        s1.q_2 boundModifier = p2.g0_2.n(modifier, (ka.l_2) remembered);
                        p2.b1_2 measurePolicy = y.m_2.d(s1.b_2.e, true);
                        // Long.hashCode folds the 64-bit T into an int as (int)(T ^ (T >>> 32)),
                        // so T = 5 gives 5.
                        int hashCode = Long.hashCode(composerImpl.T);
                        m1.h_2 localMap = composerImpl.l();
                        s1.q_2 materialized = s1.a_2.c(composerImpl, boundModifier);
                        r2.g_2.c.getClass();
                        r2.z_2 factory = r2.f_2.b;
                        // Emits a layout node that holds the content, then attaches the overlay to it.
                        composerImpl.b0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.k0();
                        }
                        c1.s_2.D(composerImpl, measurePolicy, r2.f_2.e);
                        c1.s_2.D(composerImpl, localMap, r2.f_2.d);
                        c1.s_2.D(composerImpl, hashCode, r2.f_2.f);
                        c1.s_2.z(composerImpl, r2.f_2.g);
                        c1.s_2.D(composerImpl, materialized, r2.f_2.c);
                        // Content runs after the five D and z calls, with a changed value of 0,
                        // and before the overlay is attached.
                        content.invoke(composerImpl, Integer.valueOf(0));
                        Object overlayAction = composerImpl.M();
                        // Same sentinel check as above, this time building an a0.s_2 around the
                        // same state for the overlay.
                        if (overlayAction == empty) {
                            overlayAction = new a0.s_2(state, 7);
                            composerImpl.h0(overlayAction);
                        }
                        overlay.b((ka.a_2) overlayAction, composerImpl, 6);
                        composerImpl.p(true);
                    } else {
                        // When P returns false, nothing is emitted and S is called instead.
                        composerImpl.S();
                    }
                    return w9.m_2.a;
                }
        }
    }

}
