/*
 * Holds a size and an f0.d_2 value fixed at construction and forwards them, with the four call
 * arguments cast to x_2, an f_2 or e_2, the composer and an int, to BookCoverIconKt or
 * TeacherPickerSheetKt. Kinds 0 and 2 cast the second argument to f_2, while kind 1 and the
 * default cast it to e_2, so each kind must only be used where its caller passes that type.
 */
package com.quaneno.app.ui.components;

// Slot content for book covers and teacher avatars; kind picks which one.
public final class CoverSlotLambda implements ka.r_2 {
    public final int kind;
    public final int size;
    public final f0.d_2 dimensions;

    public CoverSlotLambda(int size, f0.d_2 dimensions, int kind) {
        this.kind = kind;
        this.size = size;
        this.dimensions = dimensions;
    }

    @Override
    public final Object invoke(Object args0, Object args1, Object args2, Object args3) {
        switch (kind) {
            case 0: return BookCoverIconKt.coverPlaceholderContent(this.size, this.dimensions, (c6.x_2) args0, (c6.f_2) args1, (c1.m_2) args2, ((Integer) args3).intValue());
            case 1: return BookCoverIconKt.coverIconContent(this.size, this.dimensions, (c6.x_2) args0, (c6.e_2) args1, (c1.m_2) args2, ((Integer) args3).intValue());
            case 2: return TeacherPickerSheetKt.invokeTeacherAvatarSlot(this.size, this.dimensions, (c6.x_2) args0, (c6.f_2) args1, (c1.m_2) args2, ((Integer) args3).intValue());
            // Every kind other than 0, 1 and 2 lands here.
            default: return TeacherPickerSheetKt.invokeTeacherSlot(this.size, this.dimensions, (c6.x_2) args0, (c6.e_2) args1, (c1.m_2) args2, ((Integer) args3).intValue());
        }
    }
}
