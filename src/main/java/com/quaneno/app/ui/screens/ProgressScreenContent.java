/*
 * Two unrelated sets of arguments share the same nine slots, told apart by $r8$classId, which each
 * constructor fixes. Id 0 renders the progress dashboard scaffold. Id 1 forwards a navController,
 * a start route, a modifier, an alignment, four transition callbacks and a builder to mb.d_2.d.
 * The slots are untyped and cast back in invoke, so each case may only read what its own
 * constructor wrote.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.ProgressViewModel;

public final class ProgressScreenContent implements ka.p_2 {
    public final int $r8$classId;
    public final String f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;
    public final Object f$4;
    public final Object f$5;
    public final Object f$6;
    public final w9.b_2 f$7;
    public final w9.b_2 f$8;

    /**
     * The states arrive as c1.e1_2 but invoke casts them to c1.t2, so the objects passed must be
     * of both types. The topic lands in f$1 and lastState in f$5.
     */
    public ProgressScreenContent(String title, c1.e1_2 firstState, c1.e1_2 secondState, c1.e1_2 thirdState, ProgressViewModel progressViewModel, ka.a_2 action, ka.a_2 action2, String topic, c1.e1_2 lastState) {
        this.$r8$classId = 0;
        this.f$0 = title;
        this.f$2 = firstState;
        this.f$3 = secondState;
        this.f$4 = thirdState;
        this.f$6 = progressViewModel;
        this.f$7 = action;
        this.f$8 = action2;
        this.f$1 = topic;
        this.f$5 = lastState;
    }

    /**
     * The flags argument is not stored. Case 1 derives the value it passes from a constant
     * instead.
     */
    public ProgressScreenContent(j5.w_2 navController, String startRoute, s1.q_2 modifier, s1.d_2 alignment, ka.l_2 enterTransition, ka.l_2 exitTransition, ka.l_2 popEnterTransition, ka.l_2 popExitTransition, ka.l_2 builder, int flags) {
        this.$r8$classId = 1;
        this.f$1 = navController;
        this.f$0 = startRoute;
        this.f$2 = modifier;
        this.f$3 = alignment;
        this.f$4 = enterTransition;
        this.f$5 = exitTransition;
        this.f$6 = popEnterTransition;
        this.f$7 = popExitTransition;
        this.f$8 = builder;
    }

    @Override // ka.p_2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.$r8$classId) {
            case 0:
                // Slots are passed in renderScaffold's order: the title, three states, the view
                // model and two actions, then the topic from f$1 and the last state from f$5.
                return ProgressDashboardScreenKt.renderScaffold(this.f$0, (c1.t2) this.f$2, (c1.t2) this.f$3, (c1.t2) this.f$4, (ProgressViewModel) this.f$6, (ka.a_2) this.f$7, (ka.a_2) this.f$8, (String) this.f$1, (c1.t2) this.f$5, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
            default:
                c1.m_2 composer = (c1.m_2) composerObj;
                ((Integer) changedObj).getClass();
                int flags = c1.s_2.F(115015681);
                mb.d_2.d((j5.w_2) this.f$1, this.f$0, (s1.q_2) this.f$2, (s1.d_2) this.f$3, (ka.l_2) this.f$4, (ka.l_2) this.f$5, (ka.l_2) this.f$6, (ka.l_2) this.f$7, (ka.l_2) this.f$8, composer, flags);
                // Returns w9.m_2.a rather than anything from mb.d_2.d.
                return w9.m_2.a;
        }
    }
}
