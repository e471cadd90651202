/*
 * Routes a single three-argument b call to one of twenty-six bodies chosen by kind, so one class
 * serves many fixed content blocks across the login, mode info, progress info, referral, register,
 * reset password, topic detail, update required and verify email screens. Kinds 0 to 21 forward to
 * static functions on the ComposableSingletons classes, casting the scope to the type each one
 * expects. Kinds 22 and 23 draw inline, gated by change flags, and return the shared unit value.
 * Kind 24 and the default read the three arguments instead as a measure scope, a measurable and
 * constraints.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.R;

import y.f1_2;
import y.i1_2;

import x0.e7_2;

public final class ComposableSingletonDispatcher implements ka.q_2 {
   /**
    * This is fixed per instance. Any value outside 0 to 24, including negatives, falls to the
    * vertical measure default.
    */
   public final int kind;

   public ComposableSingletonDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public Object b(Object scope, Object composer, Object changed) {
      // This is the return value shared by the two inline drawing branches.
      w9.m_2 unit = w9.m_2.a;
      // It is passed as the alignment-line argument to V in both measure branches.
      x9.s_2 noAlignmentLines = x9.s_2.e;
      // fallback is never reassigned, so the ternary in case 22 reduces to (flags & 0x11) != 16.
      boolean fallback = false;
      switch (this.kind) {
         case 0:
            return ComposableSingletons$LoginScreenKt.labelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 1:
            return ComposableSingletons$ModeInfoScreenKt.screenContent((y.x0_2)scope, (c1.m_2)composer, (Integer)changed);
         case 2:
            return ComposableSingletons$ModeInfoScreenKt.firstItemContent((a0.c_2)scope, (c1.m_2)composer, (Integer)changed);
         case 3:
            return ComposableSingletons$ModeInfoScreenKt.secondItemContent((a0.c_2)scope, (c1.m_2)composer, (Integer)changed);
         case 4:
            return ComposableSingletons$ModeInfoScreenKt.thirdItemContent((a0.c_2)scope, (c1.m_2)composer, (Integer)changed);
         case 5:
            return ComposableSingletons$ProgressInfoScreenKt.screenContent((y.x0_2)scope, (c1.m_2)composer, (Integer)changed);
         case 6:
            return ComposableSingletons$ProgressInfoScreenKt.firstItemContent((a0.c_2)scope, (c1.m_2)composer, (Integer)changed);
         case 7:
            return ComposableSingletons$ProgressInfoScreenKt.secondItemContent((a0.c_2)scope, (c1.m_2)composer, (Integer)changed);
         case 8:
            return ComposableSingletons$ProgressInfoScreenKt.thirdItemContent((a0.c_2)scope, (c1.m_2)composer, (Integer)changed);
         case 9:
            return ComposableSingletons$ProgressInfoScreenKt.fourthItemContent((a0.c_2)scope, (c1.m_2)composer, (Integer)changed);
         case 10:
            return ComposableSingletons$ProgressInfoScreenKt.fifthItemContent((a0.c_2)scope, (c1.m_2)composer, (Integer)changed);
         case 11:
            return ComposableSingletons$ProgressInfoScreenKt.sixthItemContent((a0.c_2)scope, (c1.m_2)composer, (Integer)changed);
         case 12:
            return ComposableSingletons$ReferralScreenKt.sectionContent((y.w_2)scope, (c1.m_2)composer, (Integer)changed);
         case 13:
            return ComposableSingletons$RegisterScreenKt.labelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 14:
            return ComposableSingletons$RegisterScreenKt.secondLabelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 15:
            return ComposableSingletons$ResetPasswordCodeScreenKt.labelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 16:
            return ComposableSingletons$ResetPasswordCodeScreenKt.secondLabelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 17:
            return ComposableSingletons$ResetPasswordScreenKt.labelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 18:
            return ComposableSingletons$TopicDetailContentKt.labelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 19:
            return ComposableSingletons$TopicDetailContentKt.secondLabelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 20:
            return ComposableSingletons$UpdateRequiredScreenKt.labelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 21:
            return ComposableSingletons$VerifyEmailCodeScreenKt.labelContent((f1_2)scope, (c1.m_2)composer, (Integer)changed);
         case 22: {
            // Shows the exam view-test label text
            int flags = (Integer)changed;
            // For example, flags 16 gives 16 & 0x11 = 16, so shouldRun is false, while flags 17
            // gives 17, so it is true. Bit 0 travels separately as forceFlag.
            boolean shouldRun = (flags & 0x11) != 16 ? true : fallback;
            int forceFlag = flags & 1;
            c1.j0_2 composerImpl = (c1.j0_2)composer;
            if (composerImpl.P(forceFlag, shouldRun)) {
               // The text is looked up from R.string.exam_view_test through s5.i.r with the same
               // composer. All the other arguments to e7_2.b are constants.
               e7_2.b(s5.i.r(composerImpl, R.string.exam_view_test), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                     null, composerImpl, 0, 0, 262142);
            } else {
               composerImpl.S();
            }
            return unit;
         }
         case 23: {
            // Draws a full-width box with the receiver's background
            t.c_2 receiver = (t.c_2)scope;
            int flags = (Integer)changed;
            // Only when bits 6 are clear are they filled in from f(receiver): 4 if it returns
            // true, 2 otherwise. For example, flags 0 with f true becomes 4, then 4 & 0x13 = 0,
            // which is not 18, so shouldRun is true. Flags 18 skip the fill and give 18, so
            // shouldRun is false.
            if ((flags & 6) == 0) {
               flags |= ((c1.j0_2)composer).f(receiver) ? 4 : 2;
            }
            boolean shouldRun = (flags & 0x13) != 18;
            int forceFlag = flags & 1;
            c1.j0_2 composerImpl = (c1.j0_2)composer;
            if (composerImpl.P(forceFlag, shouldRun)) {
               // receiver.c is the only value taken from the scope here. Everything else in the
               // modifier chain and the trailing z1.y_2.b is constant.
               y.m_2.a(s.n_2.f(i1_2.d(i1_2.c(y.c_2.p(s1.n_2.b, 0.0F, t.f_2.l, 1), 1.0F), t.f_2.k), receiver.c,
                     z1.y_2.b), composerImpl, 0);
            } else {
               composerImpl.S();
            }
            return unit;
         }
         case 24: {
            // Measures the child shrunk by twice the inset horizontally
            p2.d1_2 measureScope = (p2.d1_2)scope;
            p2.a1_2 measurable = (p2.a1_2)composer;
            o3.a_2 constraints = (o3.a_2)changed;
            // inset is the int that O returns for y0.b_2.a, and doubling it accounts for both
            // sides.
            int inset = measureScope.O(y0.b_2.a);
            long constraintsValue = constraints.a;
            int doubleInset = inset * 2;
            // doubleInset is the first argument to o3.b_2.i, together with the raw constraints
            // value.
            p2.o1_2 placeable = measurable.e(o3.b_2.i(doubleInset, 0, constraintsValue));
            int height = placeable.f;
            // The reported width subtracts doubleInset from placeable.e again. For example, inset
            // 8 gives 16, so a placeable 116 wide reports width 100 with its height unchanged. The
            // y0.a_2 carries inset, the flag 1 and the placeable, and the vertical branch passes 0
            // in that slot.
            return measureScope.V(placeable.e - doubleInset, height, noAlignmentLines, new y0.a_2(inset, 1, placeable));
         }
         default: {
            // Measures the child shrunk by twice the inset vertically
            p2.d1_2 measureScope = (p2.d1_2)scope;
            p2.a1_2 measurable = (p2.a1_2)composer;
            o3.a_2 constraints = (o3.a_2)changed;
            // These are the same steps as case 24 with the axes swapped. y0.b_2.b supplies the
            // inset, doubleInset is the second argument to i, and height rather than width is
            // reduced.
            int inset = measureScope.O(y0.b_2.b);
            long constraintsValue = constraints.a;
            int doubleInset = inset * 2;
            p2.o1_2 placeable = measurable.e(o3.b_2.i(0, doubleInset, constraintsValue));
            // For example, inset 4 and a placeable 50 tall report height 42, with the width passed
            // through as placeable.e.
            int height = placeable.f - doubleInset;
            return measureScope.V(placeable.e, height, noAlignmentLines, new y0.a_2(inset, 0, placeable));
         }
      }
   }
}
