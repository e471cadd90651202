/*
 * Packs up to six captured values and an int into a two-argument composable function, with each
 * constructor fixing the kind. Kind 0 draws a titled list overlay, kind 1 calls the captured
 * m1.d_2 with the other five values, and kind 2 calls g5_2.b. On invocation the fields are cast
 * back to what the kind needs and the given composer is appended.
 */
package com.quaneno.app.ui.screens;

import java.util.List;
import java.util.Map;

import x0.g5_2;

import y.s1_2;

// Composable content lambdas with six captured values and a captured int.
public final class ScreenContentLambda implements ka.p_2 {

    public final int kind;
    /**
     * For kind 0 it goes to the overlay just before the composer, for kind 1 it feeds c1.s_2.F,
     * and for kind 2 it is the first argument of g5_2.b.
     */
    public final int defaultsBits;
    public final Object first;
    public final Object fourth;
    public final Object sixth;
    public final Object second;
    public final Object third;
    public final Object fifth;

    public ScreenContentLambda(String first, List second, Map third, ka.q_2 fourth, ka.a_2 fifth, ka.p_2 sixth, int defaultsBits) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.defaultsBits = defaultsBits;
    }

    /**
     * Sets kind 1; third must be a Boolean because invoke casts it to one.
     */
    public ScreenContentLambda(m1.d_2 first, Object second, Boolean third, Object fourth, Object fifth, Object sixth, int defaultsBits) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.defaultsBits = defaultsBits;
    }

    public ScreenContentLambda(int defaultsBits, m1.d_2 first, ka.q_2 fourth, ka.p_2 sixth, ka.p_2 second, s1_2 third, ka.p_2 fifth, int changed) {
        this.kind = 2;
        this.defaultsBits = defaultsBits;
        this.first = first;
        this.fourth = fourth;
        this.sixth = sixth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        switch (kind) {
            case 0: {
                String title = (String) first;
                List items = (List) second;
                Map localUnlocked = (Map) third;
                ka.q_2 onOpenChapter = (ka.q_2) fourth;
                ka.a_2 onRefresh = (ka.a_2) fifth;
                ka.p_2 content = (ka.p_2) sixth;
                c1.m_2 composer = (c1.m_2) a0;
                int changed = (Integer) a1;
                return ChatScreenOverlaysKt.titledListOverlay(title, items, localUnlocked, onOpenChapter, onRefresh, content, defaultsBits, composer, changed);
            }
            case 1: {
                m1.d_2 lambda = (m1.d_2) first;
                Boolean flag = (Boolean) third;
                c1.m_2 composer = (c1.m_2) a0;
                ((Integer) a1).getClass();
                // The flags passed on come from the captured int, with the lowest bit forced on,
                // not from the call.
                int changed = c1.s_2.F(defaultsBits) | 1;
                lambda.e(second, flag, fourth, fifth, sixth, composer, changed);
                return w9.m_2.a;
            }
            default: {
                m1.d_2 lambda = (m1.d_2) first;
                ka.q_2 fourthArg = (ka.q_2) fourth;
                ka.p_2 sixthArg = (ka.p_2) sixth;
                ka.p_2 secondArg = (ka.p_2) second;
                s1_2 insets = (s1_2) third;
                ka.p_2 fifthArg = (ka.p_2) fifth;
                c1.m_2 composer = (c1.m_2) a0;
                ((Integer) a1).getClass();
                // Here the flags are c1.s_2.F(1), independent of both the call and the captured
                // int.
                int changed = c1.s_2.F(1);
                g5_2.b(defaultsBits, lambda, fourthArg, sixthArg, secondArg, insets, fifthArg, composer, changed);
                return w9.m_2.a;
            }
        }
    }
}
