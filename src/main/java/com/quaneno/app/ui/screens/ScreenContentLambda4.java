/*
 * Implements a three-argument b that renders one of four screen bodies, chosen by caseIndex, from
 * three shared Object slots. Cases 0 to 2 pass the slots and the call arguments to functions in
 * BooksScreenKt, ContactUsScreenKt or RecentChatScreenKt. The default case casts the slots to a
 * j5.w_2 controller, a route String and MainActivity, and builds a call to mb.d_2.d inline,
 * storing its callbacks in the composer.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.MainActivity;
import com.quaneno.app.ui.viewmodels.BooksViewModel;
import com.quaneno.app.ui.viewmodels.RecentChatViewModel;

import flow.s1_2;

import java.util.List;

import y.f1_2;

public final class ScreenContentLambda4 implements ka.q_2 {
    /**
     * The meaning of each slot depends on caseIndex. Each typed constructor fills the slots so
     * they match the casts in b.
     */
    public final Object holder;
    public final int caseIndex;
    public final Object callback;
    public final Object viewModel;

    @Override
    public final Object b(Object p1, Object p2, Object p3) {
        // The generic constructor can set any caseIndex, and values other than 0, 1 and 2 run the
        // default branch.
        switch (this.caseIndex) {
            case 0:
                return BooksScreenKt.booksScreenBody((BooksViewModel)this.viewModel, (List)this.callback, (c1.t2)this.holder, (f1_2)p1, (c1.m_2)p2, ((Integer)p3).intValue());
            case 1:
                return ContactUsScreenKt.renderContactUsContent((List)this.callback, (c1.t2)this.holder, (ka.l_2)this.viewModel, (y.x0_2)p1, (c1.m_2)p2, ((Integer)p3).intValue());
            case 2:
                return RecentChatScreenKt.buildScreenContent((RecentChatViewModel)this.viewModel, (c1.t2)this.holder, (ka.p_2)this.callback, (y.x0_2)p1, (c1.m_2)p2, ((Integer)p3).intValue());
            default:
                {
                    j5.w_2 navController = (j5.w_2)this.viewModel;
                    String route = (String)this.callback;
                    MainActivity mainActivity = (MainActivity)this.holder;
                    p.z1_2 contentScope = (p.z1_2)p1;
                    c1.m_2 composer = (c1.m_2)p2;
                    int changed = (Integer)p3;
                    // When neither bit of 6 is set in changed, bit 4 or bit 2 is added from
                    // f(contentScope). For changed = 0, a true result gives 4 and a false one
                    // gives 2.
                    if ((changed & 6) == 0) {
                        changed |= ((c1.j0_2)composer).f(contentScope) ? 4 : 2;
                    }
                    // With changed = 18, (18 & 0x13) == 18, so shouldRender is false. With changed
                    // = 4 it is true. P then chooses between the block and S.
                    boolean shouldRender = (changed & 0x13) != 18;
                    int skipFlag = changed & 1;
                    c1.j0_2 composerImpl = (c1.j0_2)composer;
                    if (composerImpl.P(skipFlag, shouldRender)) {
                        // Remembered callbacks are created once and reused across recompositions.
                        Object remembered = composerImpl.M();
                        // Each M read is compared with c1.l_2.a, and only on a match is a new s1_2
                        // built with its own argument, 18 to 21, and stored with h0. The four
                        // reads always run in the same sequence.
                        c1.f_2 empty = c1.l_2.a;
                        if (remembered == empty) {
                            remembered = new s1_2(18);
                            composerImpl.h0(remembered);
                        }
                        ka.l_2 firstAction = (ka.l_2)remembered;
                        Object rememberedSecond = composerImpl.M();
                        if (rememberedSecond == empty) {
                            rememberedSecond = new s1_2(19);
                            composerImpl.h0(rememberedSecond);
                        }
                        ka.l_2 secondAction = (ka.l_2)rememberedSecond;
                        Object rememberedThird = composerImpl.M();
                        if (rememberedThird == empty) {
                            rememberedThird = new s1_2(20);
                            composerImpl.h0(rememberedThird);
                        }
                        ka.l_2 thirdAction = (ka.l_2)rememberedThird;
                        Object rememberedFourth = composerImpl.M();
                        if (rememberedFourth == empty) {
                            rememberedFourth = new s1_2(21);
                            composerImpl.h0(rememberedFourth);
                        }
                        ka.l_2 fourthAction = (ka.l_2)rememberedFourth;
                        // | rather than || is used, so both h calls always run. The action is
                        // rebuilt when either reports a change or when (changed & 0xE) == 4. For
                        // example, changed = 4 forces a rebuild even if both h calls return false.
                        boolean invalid = composerImpl.h(navController) | composerImpl.h(mainActivity) | (changed & 0xE) == 4;
                        Object navigationAction = composerImpl.M();
                        if (invalid || navigationAction == empty) {
                            navigationAction = new c5.b_2(navController, mainActivity, contentScope, 9);
                            composerImpl.h0(navigationAction);
                        }
                        // mb.d_2.d receives the controller, the route, two nulls, the four stored
                        // actions, the navigation action and a fixed mask.
                        mb.d_2.d(navController, route, null, null, firstAction, secondAction, thirdAction, fourthAction, (ka.l_2)navigationAction, composerImpl, 115015680);
                    } else {
                        composerImpl.S();
                    }
                    return w9.m_2.a;
                }
        }
    }

    /**
     * The generic constructor, used for case 0 and the default. It stores the arguments into
     * viewModel, callback and holder in that order.
     */
    public ScreenContentLambda4(Object viewModel, Object callback, Object holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.callback = callback;
        this.holder = holder;
    }

    /**
     * Case 1 keeps the function in the viewModel slot, which b casts to ka.l_2. The state must
     * also be a c1.t2 at run time.
     */
    public ScreenContentLambda4(List items, c1.e1_2 state, ka.l_2 viewModel) {
        this.caseIndex = 1;
        this.holder = state;
        this.callback = items;
        this.viewModel = viewModel;
    }

    /**
     * Case 2 also needs state to be a c1.t2, and b casts callback to ka.p_2.
     */
    public ScreenContentLambda4(RecentChatViewModel viewModel, c1.e1_2 state, ka.p_2 callback) {
        this.caseIndex = 2;
        this.viewModel = viewModel;
        this.holder = state;
        this.callback = callback;
    }
}
