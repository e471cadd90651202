/*
 * Kind 0 forwards its list, flag, label and callback, with the three call arguments, to
 * invokeTeacherPickerColumn. Kind 1 builds its content inline: it checks the changed bits, emits a
 * node with a measure policy and a combined modifier, then adds the title, a formatted question
 * count, an optional description, a submitted label when flag is true, and a button whose action
 * is cached in the composer. callback has the shared type w9.b_2, so one field can hold either
 * constructor's function.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.R;
import com.quaneno.app.data.ExamData;

import java.util.List;

import ka.l_2;

import s1.n_2;

import x0.e7_2;
import x0.y4_2;

import y.v;

// Column content: kind 0 lists teachers, kind 1 shows an exam card with title, question count,
// description, submitted label and an action button.
public final class ExamSheetLambda implements ka.q_2 {
    public final int kind;
    public final Object subject;
    public final boolean flag;
    public final w9.b_2 callback;
    public final String label;

    /**
     * Sets kind 1, and invoke later casts the callback back to ka.p_2 and captures it in the
     * button action.
     */
    public ExamSheetLambda(ExamData subject, boolean flag, ka.p_2 callback, String label) {
        this.kind = 1;
        this.subject = subject;
        this.flag = flag;
        this.callback = callback;
        this.label = label;
    }

    /**
     * Sets kind 0, and the callback is an l_2 that is passed straight on to
     * invokeTeacherPickerColumn.
     */
    public ExamSheetLambda(List subject, boolean flag, String label, l_2 callback) {
        this.kind = 0;
        this.subject = subject;
        this.flag = flag;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final Object b(Object args0, Object args1, Object args2) {
        switch (kind) {
            case 0: return TeacherPickerSheetKt.invokeTeacherPickerColumn((List) subject, flag, label, (l_2) callback, (y.w_2) args0, (c1.m_2) args1, (Integer) args2);
            default: {
                ExamData exam = (ExamData) subject;
                ka.p_2 submitCallback = (ka.p_2) callback;
                c1.j0_2 composer = (c1.j0_2) args1;
                int changed = (Integer) args2;
                // mask is false only when bit 4 of changed is set and bit 0 is clear: changed 16
                // gives 0x11 & 16 = 16 and so false, while 17 gives 17 and 0 gives 0, and both of
                // those give true.
                boolean mask = (changed & 0x11) != 16;
                // When this check fails, the else branch only calls composer.S() and draws
                // nothing.
                if (composer.P(changed & 1, mask)) {
                    s1.q_2 outer = y.c_2.n(n_2.b, 16);
                    y.g_2 arrangement = y.i.g(8);
                    s1.g_2 alignment = s1.b_2.q;
                    v measurePolicy = y.t_2.a(arrangement, alignment, composer, 6);

                    // Long.hashCode folds the long T into the int that is written with the f key
                    // below.
                    int compositeKeyHash = Long.hashCode(composer.T);
                    m1.h_2 localMap = composer.l();
                    s1.q_2 combined = s1.a_2.c(composer, outer);
                    r2.z_2 ctor = r2.f_2.b;
                    composer.b0();
                    if (composer.S) {
                        composer.k(ctor);
                    } else {
                        composer.k0();
                    }
                    // Each of these calls pairs one value with its own r2.f_2 key: the measure
                    // policy with e, the local map with d, the hash with f and the combined
                    // modifier with c.
                    c1.s_2.D(composer, measurePolicy, r2.f_2.e);
                    c1.s_2.D(composer, localMap, r2.f_2.d);
                    c1.s_2.D(composer, compositeKeyHash, r2.f_2.f);
                    c1.s_2.z(composer, r2.f_2.g);
                    c1.s_2.D(composer, combined, r2.f_2.c);

                    String title = exam.getTitle();
                    c3.m0_2 textStyle = y4_2.z(composer).h;
                    g3.j_2 weight = g3.j_2.j;
                    e7_2.b(title, null, y4_2.y(composer).d, 0L, weight, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0, 131002);
                    // The count is the single format argument of exam_question_count, boxed in an
                    // Object array.
                    String questionCount = s5.i.q(R.string.exam_question_count, new Object[]{exam.getQuestionCount()}, composer);
                    c3.m0_2 textStyle2 = y4_2.z(composer).k;
                    e7_2.b(questionCount, null, y4_2.y(composer).d, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer, 0, 0, 131066);

                    // Both branches call Y with their own integer and then p(false), so the calls
                    // stay paired whichever way the test goes.
                    if (!ta.i.N(exam.getDescription())) {
                        composer.Y(664131950);
                        String description = exam.getDescription();
                        c3.m0_2 textStyle3 = y4_2.z(composer).l;
                        e7_2.b(description, null, z1.s_2.b(y4_2.y(composer).d, 0.8F), 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle3, composer, 0, 0, 131066);
                        composer.p(false);
                    } else {
                        composer.Y(664372634);
                        composer.p(false);
                    }

                    // flag comes from the constructor, so the submitted text is added only for
                    // content built with flag true.
                    if (flag) {
                        composer.Y(664464518);
                        String submitted = s5.i.r(composer, R.string.exam_submitted);
                        c3.m0_2 textStyle4 = y4_2.z(composer).n;
                        e7_2.b(submitted, null, y4_2.y(composer).f, 0L, g3.j_2.i, 0L, null, 0L, 0, false, 0, 0, textStyle4, composer, 1572864, 0, 131002);
                        composer.p(false);
                    } else {
                        composer.Y(664743642);
                        composer.p(false);
                    }

                    // Plain | is used instead of || so that every f and h call runs each time, and
                    // the action is rebuilt when any of them reports true or the slot holds
                    // c1.l_2.a.
                    boolean dialogState = composer.f(submitCallback) | composer.h(exam);
                    boolean combinedState = dialogState | composer.f(label);
                    Object next = composer.M();
                    if (combinedState || next == c1.l_2.a) {
                        // The new action captures submitCallback, exam and label, which is why all
                        // three are part of the check above; a cached action is reused only while
                        // none of them has changed.
                        next = new a0.t_2(submitCallback, exam, label, 11);
                        composer.h0(next);
                    }
                    // The cached action is cast to ka.a_2 and passed first, along with a y.g0_2
                    // that wraps the same alignment the column uses.
                    y4_2.b((ka.a_2) next, new y.g0_2(alignment), false, null, null, null, null, null, j9.e_2.a, composer, 805306368, 508);

                    composer.p(true);
                } else {
                    composer.S();
                }
                // Both the drawn path and the skipped path return w9.m_2.a.
                return w9.m_2.a;
            }
        }
    }
}
