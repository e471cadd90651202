/*
 * Two-path composable callback whose invoke picks a branch by selector. Selector 0 forwards two
 * strings, a state, a list and the stored action to the overflow menu content. Any other value
 * lays out a node itself: it applies a remembered callback to the modifier, then runs the captured
 * composable lambda followed by a slot that receives the action. The four Object fields change
 * meaning with the selector; the constructor parameter names fit only selector 0.
 */
package com.quaneno.app.ui.components;

import c1.l_2;

import java.util.List;

import x0.e1_2;

/**
 * Shared Compose call-back that dispatches based on a selector field.
 */
public final class ComposeScopeLambda implements ka.p_2 {
    public final int selector;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final ka.a_2 action;

    /**
     * Despite the str and str2 names, the default branch reads second as a modifier and third as
     * an observable state.
     */
    public ComposeScopeLambda(Object str, Object str2, Object state, Object obj, ka.a_2 action, int selector) {
        this.selector = selector;
        this.second = str;
        this.third = str2;
        this.fourth = state;
        this.fifth = obj;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                String str = (String) this.second;
                String str2 = (String) this.third;
                e1_2 state = (e1_2) this.fourth;
                List list = (List) this.fifth;
                c1.m_2 composer = (c1.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return AppOverflowMenuKt.menuContent(str, str2, state, list, this.action, composer, intValue);
            }
            default: {
                s1.q_2 modifier = (s1.q_2) this.second;
                c1.e1_2 observableState = (c1.e1_2) this.third;
                m1.d_2 composableLambda = (m1.d_2) this.fourth;
                n0.c_2 slot = (n0.c_2) this.fifth;
                c1.m_2 composer = (c1.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // active is false only when bit 1 is set and bit 0 is clear: 2 is inactive, while
                // 0, 1 and 3 are active. Bit 0 also becomes forceFlag.
                boolean active = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                c1.j0_2 composerImpl = (c1.j0_2) composer;
                if (composerImpl.P(forceFlag, active)) {
                    Object remembered = composerImpl.M();
                    // No input is compared here: the g0.k_2 object is built from observableState
                    // only when M returns the sentinel l_2.a, and it is reused on every later
                    // pass.
                    if (remembered == l_2.a) {
                        remembered = new g0.k_2(observableState, 4);
                        composerImpl.h0(remembered);
                    }
                    s1.q_2 innerModifier = p2.g0_2.n(modifier, (ka.l_2) remembered);
                    p2.b1_2 policy = y.m_2.d(s1.b_2.e, true);
                    int hashCode = Long.hashCode(composerImpl.T);
                    m1.h_2 locals = composerImpl.l();
                    s1.q_2 materialized = s1.a_2.c(composerImpl, innerModifier);
                    r2.g_2.c.getClass();
                    r2.z_2 factory = r2.f_2.b;
                    // The S field selects k(factory) or k0(). The D and z updates follow that
                    // choice and come before the captured lambda and slot run, and p(true) is
                    // called last.
                    composerImpl.b0();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.k0();
                    }
                    c1.s_2.D(composerImpl, policy, r2.f_2.e);
                    c1.s_2.D(composerImpl, locals, r2.f_2.d);
                    c1.s_2.D(composerImpl, Integer.valueOf(hashCode), r2.f_2.f);
                    c1.s_2.z(composerImpl, r2.f_2.g);
                    c1.s_2.D(composerImpl, materialized, r2.f_2.c);
                    composableLambda.invoke(composerImpl, Integer.valueOf(0));
                    // The slot receives the stored action together with a fixed flags value of 6.
                    slot.b(this.action, composerImpl, 6);
                    composerImpl.p(true);
                } else {
                    composerImpl.S();
                }
                return w9.m_2.a;
            }
        }
    }
}
