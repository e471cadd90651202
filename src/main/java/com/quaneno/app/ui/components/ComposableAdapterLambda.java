/*
 * Holds up to four captured values and a selector; its three-argument b method picks one
 * composable path by that selector, casting the captured values and the call's arguments to the
 * types that path needs. Selectors 0 to 2 forward to the composer status, book card and topic
 * detail functions. Selector 3 builds a modifier inline from text selection state and remembered
 * objects. Any other value draws a labeled menu item. The four-argument constructor always sets
 * selector 4, so the meaning of each field depends on which constructor ran.
 */
package com.quaneno.app.ui.components;

import c1.l_2;
import c1.t2;

import c3.l0_2;

import com.quaneno.app.data.BookDto;
import com.quaneno.app.ui.screens.BooksScreenCardsKt;
import com.quaneno.app.ui.screens.TopicDetailScreenKt;

import p.f0_2;
import p.z1_2;

import s1.n_2;

import s2.m1_2;
import s2.y1_2;

import y.x0_2;

import z1.o0_2;

/**
 * Shared Compose adapter that dispatches based on a selector field.
 */
public final class ComposableAdapterLambda implements ka.q_2 {
    /**
     * Only 0 to 3 have their own cases; every other value, including the 4 set by the
     * four-argument constructor, falls to default.
     */
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fields are filled to match the default branch: callback2 becomes the label provider, action
     * the click handler, stateReader the menu receiver and callback3 the content.
     */
    public ComposableAdapterLambda(ka.p_2 callback2, t.e_2 stateReader, ka.q_2 callback3, ka.a_2 action) {
        this.selector = 4;
        this.first = callback2;
        this.third = stateReader;
        this.fourth = callback3;
        this.second = action;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return ComposerStatusAreaKt.composerStatusBranches(
                        (ComposerStatus) this.first, (ka.a_2) this.second,
                        (ka.a_2) this.third, (ka.a_2) this.fourth,
                        (f0_2) obj, (c1.m_2) obj2, ((Integer) obj3).intValue());
            case 1:
                return BooksScreenCardsKt.bookCardContent(
                        (BookDto) this.first, (z1_2) this.second,
                        (f0_2) this.third, (String) this.fourth,
                        (y.w_2) obj, (c1.m_2) obj2, ((Integer) obj3).intValue());
            case 2:
                return TopicDetailScreenKt.renderState(
                        (ka.p_2) this.first, (String) this.second,
                        (ka.q_2) this.third, (t2) this.fourth,
                        (x0_2) obj, (c1.m_2) obj2, ((Integer) obj3).intValue());
            case 3: {
                o0_2 colorSource = (o0_2) this.first;
                g0.s0 fieldState = (g0.s0) this.second;
                h3.x_2 value = (h3.x_2) this.third;
                long selection = value.b;
                h3.q_2 mapping = (h3.q_2) this.fourth;
                s1.q_2 modifier = (s1.q_2) obj;
                c1.m_2 composer = (c1.m_2) obj2;
                ((Integer) obj3).intValue();
                c1.j0_2 composerImpl = (c1.j0_2) composer;
                // This Y is matched by the final p(false) of this case, and each inner branch adds
                // its own Y and p(false) pair, so both exits make the same number of calls.
                composerImpl.Y(-84507373);
                boolean booleanValue = (Boolean) composerImpl.j(m1_2.x);
                boolean changed = composerImpl.g(booleanValue);
                Object remembered = composerImpl.M();
                c1.f_2 empty = l_2.a;
                // The holder is rebuilt and passed to h0 only when g reports a change in the flag
                // read from m1_2.x, or when M returns the sentinel l_2.a; otherwise the stored
                // holder is reused.
                if (changed || remembered == empty) {
                    remembered = new p0.h_2(booleanValue);
                    composerImpl.h0(remembered);
                }
                p0.h_2 holder = (p0.h_2) remembered;
                // colorSet is 0 exactly when colorSource.a equals 16, and that alone sends this
                // case to the plain n_2.b result below.
                int colorSet = colorSource.a == 16L ? 0 : 1;
                s1.q_2 result;
                // Any one of four failures returns n_2.b: the boolean in the m1_2.u state is
                // false, fieldState.b() is false, l0_2.c rejects the selection, or colorSet is 0.
                // All four must pass to build the callback-backed modifier.
                if (!((Boolean) ((y1_2) composerImpl.j(m1_2.u)).a.getValue()).booleanValue() || !fieldState.b() || !l0_2.c(selection) || colorSet == 0) {
                    composerImpl.Y(-705473241);
                    composerImpl.p(false);
                    result = n_2.b;
                } else {
                    composerImpl.Y(-707487962);
                    c3.g_2 text = value.a;
                    l0_2 range = new l0_2(selection);
                    boolean holderChanged = composerImpl.h(holder);
                    Object effect = composerImpl.M();
                    // The effect depends only on the holder, so it is rebuilt only when h reports
                    // the holder changed or M returns the sentinel.
                    if (holderChanged || effect == empty) {
                        effect = new b0.d0_2(holder, null, 2);
                        composerImpl.h0(effect);
                    }
                    c1.s_2.h(text, range, (ka.p_2) effect, composerImpl);
                    // The single-bar OR runs every h and f call instead of stopping at the first
                    // true one, so each of the five inputs is checked on every pass.
                    boolean anyChanged = composerImpl.h(holder) | composerImpl.h(mapping) | composerImpl.f(value) | composerImpl.h(fieldState) | composerImpl.f(colorSource);
                    Object callback = composerImpl.M();
                    if (anyChanged || callback == empty) {
                        callback = new c.b_2(holder, mapping, value, fieldState, colorSource, 2);
                        composerImpl.h0(callback);
                    }
                    result = w1.g_2.f(modifier, (ka.l_2) callback);
                    composerImpl.p(false);
                }
                composerImpl.p(false);
                return result;
            }
            default: {
                ka.p_2 labelProvider = (ka.p_2) this.first;
                t.e_2 menuReceiver = (t.e_2) this.third;
                ka.q_2 content = (ka.q_2) this.fourth;
                ka.a_2 onClick = (ka.a_2) this.second;
                t.c_2 menuScope = (t.c_2) obj;
                c1.m_2 composer = (c1.m_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                // When bits 1 and 2 of the flags are both clear, one of them is filled in from
                // f(menuScope): 4 if it reports true, otherwise 2.
                if ((intValue & 6) == 0) {
                    intValue |= ((c1.j0_2) composer).f(menuScope) ? 4 : 2;
                }
                // active is false only when bit 0 is clear and bits 1 and 4 are set. For example,
                // 18 gives 18 & 19 = 18, which is inactive, while 2 gives 2, which is active.
                boolean active = (intValue & 0x13) != 18;
                int forceFlag = intValue & 1;
                c1.j0_2 composerImpl = (c1.j0_2) composer;
                if (composerImpl.P(forceFlag, active)) {
                    String label = (String) labelProvider.invoke(composerImpl, 0);
                    if (ta.i.N(label)) {
                        x.a_2.c("Label must not be blank");
                    }
                    menuReceiver.getClass();
                    Boolean enabled = Boolean.TRUE;
                    // Bits 1 to 3 of the flags move to bits 10 to 12. For example, 4 becomes 4 <<
                    // 9 = 2048, which passes the 0x1C00 mask.
                    Integer changedFlags = intValue << 9 & 0x1c00;
                    t.b_2.a.h(label, enabled, menuScope, content, onClick, composerImpl, changedFlags);
                } else {
                    // When P returns false the item is not drawn and S is called instead; both
                    // paths return w9.m_2.a.
                    composerImpl.S();
                }
                return w9.m_2.a;
            }
        }
    }

    /**
     * Takes the selector from the caller and assigns the four values to the fields in argument
     * order, unlike the four-argument constructor.
     */
    public ComposableAdapterLambda(Object obj, Object obj2, Object obj3, Object obj4, int selector) {
        this.selector = selector;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
