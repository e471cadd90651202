/*
 * Holds five untyped slots and an int, and on invoke casts the slots according to $r8$classId. Id
 * 0 builds a book card through BooksScreenCardsKt.bookCardContent, 1 renders ChatImageAttachment,
 * 2 calls q.d_2.c, and any other id calls y2_2.a. The six-argument constructor fixes id 1. The
 * general constructor takes the id explicitly and stores its arguments out of order, so callers
 * must arrange them to match the casts of the id they choose.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.BookDto;
import com.quaneno.app.data.MessageDto;

import q.n1_2;

import x0.l5;
import x0.s7_2;
import x0.y2_2;

public final class ScreenContentLambda2 implements ka.p_2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;
    public final Object f$4;
    public final int f$5;

    /**
     * Stores its arguments in slot order: message in f$0, text in f$1, style in f$2, onClick in
     * f$3, modifier in f$4.
     */
    public ScreenContentLambda2(MessageDto messageDto, String text, c3.m0_2 style, ka.a_2 onClick, s1.q_2 modifier, int flags) {
        this.$r8$classId = 1;
        this.f$0 = messageDto;
        this.f$1 = text;
        this.f$2 = style;
        this.f$3 = onClick;
        this.f$4 = modifier;
        this.f$5 = flags;
    }

    /**
     * Arguments map as first→f$0, second→f$2, third→f$3, fourth→f$1 and fifth→f$4. For case 0 that
     * means (transitionScope, visibilityScope, book, text, onClick).
     */
    public ScreenContentLambda2(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$2 = second;
        this.f$3 = third;
        this.f$1 = fourth;
        this.f$4 = fifth;
        this.f$5 = flags;
    }

    @Override // ka.p_2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.$r8$classId) {
            case 0: {
                p.z1_2 transitionScope = (p.z1_2) this.f$0;
                p.f0_2 visibilityScope = (p.f0_2) this.f$2;
                BookDto bookDto = (BookDto) this.f$3;
                String text = (String) this.f$1;
                ka.l_2 onClick = (ka.l_2) this.f$4;
                // This is the only case that passes f$5 unchanged and forwards the caller's
                // Integer. The other cases only check the Integer and pass f$5 with bit 0 set.
                return BooksScreenCardsKt.bookCardContent(transitionScope, visibilityScope, bookDto, text, onClick, this.f$5, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
            }
            case 1: {
                MessageDto messageDto = (MessageDto) this.f$0;
                String text = (String) this.f$1;
                c3.m0_2 style = (c3.m0_2) this.f$2;
                ka.a_2 onClick = (ka.a_2) this.f$3;
                s1.q_2 modifier = (s1.q_2) this.f$4;
                c1.m_2 composer = (c1.m_2) composerObj;
                ((Integer) changedObj).getClass();
                // Setting bit 0 changes a stored 6 to 7 before c1.s_2.F. A value that already has
                // bit 0 set, such as 5, stays 5.
                app.chat.ChatMessageComposables.ChatImageAttachment(messageDto, text, style, onClick, modifier, composer, c1.s_2.F(this.f$5 | 1));
                return w9.m_2.a;
            }
            case 2: {
                q.p1_2 transitionState = (q.p1_2) this.f$0;
                n1_2 transitionSpec = (n1_2) this.f$2;
                q.x_2 contentScope = (q.x_2) this.f$4;
                c1.m_2 composer = (c1.m_2) composerObj;
                ((Integer) changedObj).getClass();
                int flags = c1.s_2.F(this.f$5 | 1);
                // f$3 and f$1 are passed as plain Objects, with no cast.
                q.d_2.c(transitionState, transitionSpec, this.f$3, this.f$1, contentScope, composer, flags);
                return w9.m_2.a;
            }
            // Every id other than 0, 1 and 2 lands here, so all five slots must hold the types
            // cast below.
            default: {
                x0.e1_2 scheme = (x0.e1_2) this.f$0;
                x0.d4_2 spec = (x0.d4_2) this.f$2;
                l5 shapes = (l5) this.f$3;
                s7_2 typography = (s7_2) this.f$1;
                m1.d_2 content = (m1.d_2) this.f$4;
                c1.m_2 composer = (c1.m_2) composerObj;
                ((Integer) changedObj).getClass();
                y2_2.a(scheme, spec, shapes, typography, content, composer, c1.s_2.F(this.f$5 | 1));
                return w9.m_2.a;
            }
        }
    }
}
