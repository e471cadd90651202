/*
 * Each of the five constructors fixes kind to a constant from 0 to 4 and stores its arguments in
 * shared untyped fields, so first holds a String in kinds 0, 1 and 3, an l_2 in kind 2 and an h_2
 * in kind 4. invoke casts its two arguments to the composer and an int, then casts the fields back
 * to the types their constructor took and forwards them with index. The field each constructor
 * fills must match the cast in its case, or invoke throws ClassCastException.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.data.ExamQuestion;
import com.quaneno.app.ui.screens.ChatScreenEffectsKt;
import com.quaneno.app.ui.screens.ExamQuestionContentKt;

import java.util.UUID;

import ka.l_2;

// Restartable composable bodies for teacher rows, chat effects and exam questions; kind picks which one.
public final class ChatComposableLambda implements ka.p_2 {
    public final int kind;
    public final Object first;
    public final String text;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final int index;

    /**
     * Only this constructor sets kind 4, which invoke handles in its default branch rather than a
     * numbered case.
     */
    public ChatComposableLambda(com.google.gson.h_2 first, String text, ka.p_2 second, boolean flag, s1.q_2 third, int index) {
        this.kind = 4;
        this.first = first;
        this.text = text;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.index = index;
    }

    public ChatComposableLambda(ExamQuestion.MultipleChoice second, String text, boolean flag, String first, l_2 third, int index) {
        this.kind = 3;
        this.second = second;
        this.text = text;
        this.flag = flag;
        this.first = first;
        this.third = third;
        this.index = index;
    }

    public ChatComposableLambda(boolean flag, String text, l_2 first, c3.m0_2 second, s1.q_2 third, int index) {
        this.kind = 2;
        this.flag = flag;
        this.text = text;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    public ChatComposableLambda(UUID second, String text, String first, boolean flag, ka.r_2 third, int index) {
        this.kind = 1;
        this.second = second;
        this.text = text;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.index = index;
    }

    public ChatComposableLambda(String text, String first, String second, boolean flag, ka.a_2 third, int index) {
        this.kind = 0;
        this.text = text;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.index = index;
    }

    @Override
    public final Object invoke(Object args0, Object args1) {
        c1.m_2 composer = (c1.m_2) args0;
        // Unboxing throws NullPointerException if args1 is null, and ClassCastException if it is
        // not an Integer.
        int changed = ((Integer) args1).intValue();
        switch (kind) {
            case 0: return TeacherPickerSheetKt.invokeTeacherRow(this.text, (String) this.first, (String) this.second, this.flag, (ka.a_2) this.third, this.index, composer, changed);
            case 1: return ChatScreenEffectsKt.chatInitializeEffectLambda((UUID) this.second, this.text, (String) this.first, this.flag, (ka.r_2) this.third, this.index, composer, changed);
            case 2: return ExamQuestionContentKt.renderFillBlankAnswerField(this.flag, this.text, (l_2) this.first, (c3.m0_2) this.second, (s1.q_2) this.third, this.index, composer, changed);
            case 3: return ExamQuestionContentKt.renderMultipleChoiceQuestion((ExamQuestion.MultipleChoice) this.second, this.text, this.flag, (String) this.first, (l_2) this.third, this.index, composer, changed);
            default: {
                // Sets the lowest bit of index before passing it on, so index 6 becomes 7 and an
                // odd index stays the same, while the numbered cases pass index unchanged.
                int next = c1.s_2.F(this.index | 1);
                j9.e_2.b((com.google.gson.h_2) this.first, this.text, (ka.p_2) this.second, this.flag, (s1.q_2) this.third, composer, next);
                // The numbered cases return whatever their callee returns, but this branch makes a
                // call and then returns m_2.a itself.
                return w9.m_2.a;
            }
        }
    }
}
