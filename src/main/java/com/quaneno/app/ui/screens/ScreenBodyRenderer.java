/*
 * Implements a two-argument invoke that takes a composer and an Integer change mask, and acts as
 * one of three renderers fixed by the constructor used. The four Object fields are shared slots
 * whose meaning depends on caseIndex. For 0 they hold book items, a state, a BooksViewModel and a
 * second list for BooksScreenKt.booksScreenContent. For 1 they hold a title text, a text style, an
 * image model and a click action for an inline column. For 2 they hold defaults, an interaction
 * source, colors and a shape passed to the defaults' a method.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.BooksViewModel;

import java.util.List;

import x0.e7_2;
import x0.p6_2;
import x0.s6_2;

import y.i1_2;

public final class ScreenBodyRenderer implements ka.p_2 {
    /**
     * Its meaning depends on the case: the book list in case 0, the title String in case 1, the
     * s6_2 defaults in case 2.
     */
    public final Object items;
    public final int caseIndex;
    public final Object extra;
    public final boolean enabled;
    public final Object payload;
    public final Object callback;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Cases 1 and 2 return this value, while case 0 returns whatever booksScreenContent
        // returns.
        w9.m_2 unit = w9.m_2.a;
        switch (this.caseIndex) {
            case 0:
                {
                    c1.m_2 composer = (c1.m_2)arg1;
                    int changed = (Integer)arg2;
                    // payload is cast to c1.t2 and callback to BooksViewModel, so the case-0
                    // constructor must have filled those slots with matching objects.
                    return BooksScreenKt.booksScreenContent((List)this.items, (c1.t2)this.payload, this.enabled, (BooksViewModel)this.callback, (List)this.extra, composer, changed);
                }
            case 1:
                {
                    String text = (String)this.items;
                    c3.m0_2 textStyle = (c3.m0_2)this.extra;
                    Comparable imageModel = (Comparable)this.payload;
                    ka.a_2 action = (ka.a_2)this.callback;
                    c1.m_2 composer = (c1.m_2)arg1;
                    int changed = (Integer)arg2;
                    // Worked example: changed = 2 gives (2 & 3) == 2, so shouldRender is false
                    // with skipFlag 0, while changed = 3 gives shouldRender true and skipFlag 1.
                    // When P returns false, the else branch calls S and nothing below is emitted.
                    boolean shouldRender = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    c1.j0_2 composerImpl = (c1.j0_2)composer;
                    if (composerImpl.P(skipFlag, shouldRender)) {
                        // Column with an optional title and an optional clickable image.
                        s1.n_2 modifier = s1.n_2.b;
                        s1.q_2 fillModifier = i1_2.c(modifier, 1.0F);
                        float padding = 10;
                        s1.q_2 paddedModifier = y.c_2.o(fillModifier, padding, padding);
                        y.v measurePolicy = y.t_2.a(y.i.g(8), s1.b_2.q, composerImpl, 6);
                        int keyHash = Long.hashCode(composerImpl.T);
                        m1.h_2 localMap = composerImpl.l();
                        s1.q_2 materializedModifier = s1.a_2.c(composerImpl, paddedModifier);
                        r2.z_2 nodeFactory = r2.f_2.b;
                        // Exactly one of k(nodeFactory) or k0 runs, depending on S, before the
                        // property calls that follow.
                        composerImpl.b0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.k0();
                        }
                        // The D calls and the z call attach measurePolicy, localMap, keyHash and
                        // materializedModifier under separate r2.f_2 keys. They must follow the
                        // node step above.
                        c1.s_2.D(composerImpl, measurePolicy, r2.f_2.e);
                        c1.s_2.D(composerImpl, localMap, r2.f_2.d);
                        c1.s_2.D(composerImpl, keyHash, r2.f_2.f);
                        c1.s_2.z(composerImpl, r2.f_2.g);
                        c1.s_2.D(composerImpl, materializedModifier, r2.f_2.c);
                        // The title is emitted only when enabled is true. Both branches open with
                        // Y and a distinct constant and close with p(false), so the calls stay
                        // paired whichever path runs.
                        if (this.enabled) {
                            composerImpl.Y(876558960);
                            e7_2.b(text, i1_2.c(modifier, 1.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 48, 0,
                                    131068);
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(876740186);
                            composerImpl.p(false);
                        }
                        // A null imageModel skips the image. Otherwise it is passed to c6.p_2.a
                        // with a modifier built from 160, a corner value of 12 and the stored
                        // action given to s.n_2.j.
                        if (imageModel != null) {
                            composerImpl.Y(876794405);
                            c6.p_2.a(imageModel, s.n_2.j(w1.g_2.b(i1_2.i(modifier, 160), f0.e_2.a(12)), false, null, action, 15),
                                    p2.p_2.a, composerImpl, 1572912, 1976);
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(877214362);
                            composerImpl.p(false);
                        }
                        // p(true) is called once, after both optional children, matching the b0
                        // call made before the node step.
                        composerImpl.p(true);
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
            default:
                {
                    s6_2 defaults = (s6_2)this.items;
                    w.i interactionSource = (w.i)this.extra;
                    p6_2 colors = (p6_2)this.payload;
                    z1.m0_2 shape = (z1.m0_2)this.callback;
                    c1.m_2 composer = (c1.m_2)arg1;
                    int updatedChanged = c1.s_2.F(114822145);
                    // enabled and the other three slots are passed back with their original types,
                    // together with a mask from c1.s_2.F rather than the incoming arg2.
                    defaults.a(this.enabled, interactionSource, colors, shape, composer, updatedChanged);
                    return unit;
                }
        }
    }

    /**
     * Builds the case-1 renderer: text goes to items, textStyle to extra, imageModel to payload
     * and action to callback.
     */
    public ScreenBodyRenderer(boolean enabled, String text, c3.m0_2 textStyle, Comparable imageModel, ka.a_2 action) {
        this.caseIndex = 1;
        this.enabled = enabled;
        this.items = text;
        this.extra = textStyle;
        this.payload = imageModel;
        this.callback = action;
    }

    /**
     * Builds the case-0 renderer. invoke casts payload to c1.t2, so the c1.e1_2 state given here
     * must also be a c1.t2 at run time, or invoke throws.
     */
    public ScreenBodyRenderer(List items, c1.e1_2 state, boolean enabled, BooksViewModel viewModel, List extra) {
        this.caseIndex = 0;
        this.items = items;
        this.payload = state;
        this.enabled = enabled;
        this.callback = viewModel;
        this.extra = extra;
    }

    /**
     * Builds the case-2 renderer, placing colors in payload and shape in callback to match the
     * casts in the default branch.
     */
    public ScreenBodyRenderer(s6_2 defaults, boolean enabled, w.i interactionSource, p6_2 colors, z1.m0_2 shape, int flags) {
        this.caseIndex = 2;
        this.items = defaults;
        this.enabled = enabled;
        this.extra = interactionSource;
        this.payload = colors;
        this.callback = shape;
    }
}
