/*
 * Maps one argument to a per-screen result chosen by $r8$classId and keeps no other state. Ids
 * 0–20 forward the argument to screen helpers for item keys, content types, grid spans and
 * skeleton or list items. Ids 21–23 act on or merely cast the argument and return unit. Ids 24–29
 * read an r0.k0_2 and return an h3.e_2 offset pair, or null when no offset is found. An argument
 * of the wrong type for the id throws ClassCastException.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.BookDto;
import com.quaneno.app.data.MessageDto;
import com.quaneno.app.data.ModelDto;
import com.quaneno.app.data.RecentChatSessionDto;

public final class ScreenEventMapper implements ka.l_2 {
    public final int $r8$classId;

    public ScreenEventMapper(int classId) {
        this.$r8$classId = classId;
    }

    @Override // ka.l_2
    public final Object invoke(Object obj) {
        int classId = this.$r8$classId;
        // Fetched once for cases 21–23, which return it.
        w9.m_2 unit = w9.m_2.a;
        // Starts null, so cases 24–29 return null unless they find an offset.
        h3.e_2 layoutCoordinates = null;
        switch (classId) {
            case 0:
                // Ids 0–7 come in key and content-type pairs for books and class groups, then
                // header and footer spans, all in BooksScreenKt.
                return BooksScreenKt.bookListKey((BookDto) obj);
            case 1:
                return BooksScreenKt.bookListContentType((BookDto) obj);
            case 2:
                return BooksScreenKt.classGroupKey((ClassGroup) obj);
            case 3:
                return BooksScreenKt.classGroupContentType((ClassGroup) obj);
            case 4:
                return BooksScreenKt.bookGridKey((BookDto) obj);
            case 5:
                return BooksScreenKt.bookGridContentType((BookDto) obj);
            case 6:
                return BooksScreenKt.headerSpan((b0.n_2) obj);
            case 7:
                return BooksScreenKt.footerSpan((b0.n_2) obj);
            case 8:
                // Ids 8–11 pass grid (b0.w_2) or list (a0.d0_2) scopes to the skeleton builders.
                return BooksScreenSkeletonsKt.bookListSkeletonContent((b0.w_2) obj);
            case 9:
                return BooksScreenSkeletonsKt.bookListSkeletonItems((a0.d0_2) obj);
            case 10:
                return BooksScreenSkeletonsKt.classListSkeletonContent((b0.w_2) obj);
            case 11:
                return BooksScreenSkeletonsKt.classListSkeletonItems((a0.d0_2) obj);
            case 12:
                return ChatScreenScaffoldKt.messageId((MessageDto) obj);
            case 13:
                return ChatScreenScaffoldKt.messageRole((MessageDto) obj);
            case 14:
                return ForgotPasswordScreenKt.emptyStringCallback((String) obj);
            case 15:
                return ModeInfoScreenKt.registerModeEntries((a0.d0_2) obj);
            case 16:
                return ProgressInfoScreenKt.progressInfoListItems((a0.d0_2) obj);
            case 17:
                return RecentChatScreenKt.sessionKeyOf((RecentChatSessionDto) obj);
            case 18:
                return RecentChatScreenKt.contentTypeOf((RecentChatSessionDto) obj);
            case 19:
                return TeacherPickerScreenKt.teacherKey((ModelDto) obj);
            case 20:
                return TeacherPickerScreenKt.teacherContentType((ModelDto) obj);
            case 21: {
                z2.z_2 buildAccessibilityTraversalVelocityConfig = (z2.z_2) obj;
                ra.g_2[] properties = z2.x_2.a;
                // Sets the z2.v.e entry on the argument to unit.
                buildAccessibilityTraversalVelocityConfig.e(z2.v.e, unit);
                return unit;
            }
            case 22: {
                c3.j0_2 attachToGraph = (c3.j0_2) obj;
                // Cases 22 and 23 only cast the argument and return unit. A wrong type still
                // throws.
                int marker = g0.h_2.a;
                return unit;
            }
            case 23: {
                h3.x_2 lambda = (h3.x_2) obj;
                return unit;
            }
            case 24: {
                r0.k0_2 value = (r0.k0_2) obj;
                String text = value.g.f;
                long range = value.f;
                int rangeConstant = c3.l0_2.c;
                // The end index is the low 32 bits of f. For example, f = 0x0000000500000007 gives
                // 7.
                int end = (int) (range & 0xffffffffL);
                int offsetByCodePoints;
                // With end 0 there is nothing before it, so the result stays −1 and the case
                // returns null.
                if (end > 0) {
                    // use the shared break iterator when present, else step back one code point
                    t4.i breakIterator = g0.p0_2.s();
                    if (breakIterator == null) {
                        if (end > 0) {
                            // Falls back to stepping back one code point. For "ab" with end 2 the
                            // offset is 1. For "a" followed by a surrogate pair, end 3 gives
                            // offset 1, so the step is two chars.
                            offsetByCodePoints = Character.offsetByCodePoints(text, end, -1);
                        } else {
                            offsetByCodePoints = -1;
                        }
                    } else {
                        offsetByCodePoints = breakIterator.b(text, end - 1);
                        // A negative iterator result takes the same code-point fallback.
                        if (offsetByCodePoints < 0) {
                            if (end > 0) {
                                offsetByCodePoints = Character.offsetByCodePoints(text, end, -1);
                            } else {
                                offsetByCodePoints = -1;
                            }
                        }
                    }
                } else {
                    offsetByCodePoints = -1;
                }
                if (offsetByCodePoints != -1) {
                    // The step back is end minus the found offset. It becomes the first component,
                    // so end 7 with offset 5 gives (2, 0).
                    int before = (int) (value.f & 0xffffffffL) - offsetByCodePoints;
                    layoutCoordinates = new h3.e_2(before, 0);
                }
                return layoutCoordinates;
            }
            case 25: {
                r0.k0_2 value2 = (r0.k0_2) obj;
                String text = value2.g.f;
                long range = value2.f;
                int rangeConstant = c3.l0_2.c;
                // o returns −1 when there is no next position, and the case then returns null.
                int next = g0.p0_2.o((int) (range & 0xffffffffL), text);
                if (next != -1) {
                    // The step forward is the next position minus end. For example, end 4 and next
                    // 6 give (0, 2).
                    int after = next - (int) (value2.f & 0xffffffffL);
                    layoutCoordinates = new h3.e_2(0, after);
                }
                return layoutCoordinates;
            }
            case 26: {
                r0.k0_2 value3 = (r0.k0_2) obj;
                // Cases 26–29 use a nullable Number from e, d, c or b. A null Number returns null.
                // Cases 26 and 28 put end minus n in the first slot; 27 and 29 put n minus end in
                // the second. So end 10 with n 4 gives (6, 0) in case 26.
                Number numE = value3.e();
                if (numE != null) {
                    int intValue = numE.intValue();
                    long range = value3.f;
                    int rangeConstant = c3.l0_2.c;
                    layoutCoordinates = new h3.e_2((int) (range & 0xffffffffL) - intValue, 0);
                }
                return layoutCoordinates;
            }
            case 27: {
                r0.k0_2 value4 = (r0.k0_2) obj;
                Number numD = value4.d();
                if (numD != null) {
                    int intValue = numD.intValue();
                    long range = value4.f;
                    int rangeConstant = c3.l0_2.c;
                    layoutCoordinates = new h3.e_2(0, intValue - (int) (range & 0xffffffffL));
                }
                return layoutCoordinates;
            }
            case 28: {
                r0.k0_2 value5 = (r0.k0_2) obj;
                Number numC = value5.c();
                if (numC != null) {
                    int intValue = numC.intValue();
                    long range = value5.f;
                    int rangeConstant = c3.l0_2.c;
                    layoutCoordinates = new h3.e_2((int) (range & 0xffffffffL) - intValue, 0);
                }
                return layoutCoordinates;
            }
            default: {
                r0.k0_2 value6 = (r0.k0_2) obj;
                Number numB = value6.b();
                if (numB != null) {
                    int intValue = numB.intValue();
                    long range = value6.f;
                    int rangeConstant = c3.l0_2.c;
                    layoutCoordinates = new h3.e_2(0, intValue - (int) (range & 0xffffffffL));
                }
                return layoutCoordinates;
            }
        }
    }
}
