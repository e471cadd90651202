/*
 * Stores a text, a modifier and three ints, and on each invoke casts its arguments to the composer
 * and an int, then passes all seven values in the same order to one of three functions. Kind 0
 * goes to BookCoverIconKt and the other kinds to TeacherPickerSheetKt.
 */
package com.quaneno.app.ui.components;

// Restartable content for book cover icons and teacher avatars; kind picks which one.
public final class CoverContentLambda implements ka.p_2 {
    public final int kind;
    public final String text;
    public final s1.q_2 modifier;
    public final int size;
    public final int size0;
    public final int size1;

    public CoverContentLambda(String text, s1.q_2 modifier, int size, int size0, int size1, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.size = size;
        this.size0 = size0;
        this.size1 = size1;
    }

    @Override
    public final Object invoke(Object args0, Object args1) {
        switch (kind) {
            case 0: return BookCoverIconKt.bookCoverIconContent(this.text, this.modifier, this.size, this.size0, this.size1, (c1.m_2) args0, ((Integer) args1).intValue());
            case 1: return TeacherPickerSheetKt.invokeTeacherAvatar(this.text, this.modifier, this.size, this.size0, this.size1, (c1.m_2) args0, ((Integer) args1).intValue());
            // Any kind other than 0 and 1 lands here, not only 2, so an unexpected kind does not
            // throw.
            default: return TeacherPickerSheetKt.teacherAvatarBlock(this.text, this.modifier, this.size, this.size0, this.size1, (c1.m_2) args0, ((Integer) args1).intValue());
        }
    }
}
