/*
 * Turns a zero-argument invoke into one of eleven screen actions picked by kind, using two
 * captured objects whose types depend on that kind. Kinds 0 to 6 delegate to static functions in
 * the chat, books, contact and exam screen code and return their results. Kinds 7 to 10 call a
 * method on a view model with a Context and return kotlin.Unit.INSTANCE. Casts happen only inside
 * invoke, so a type mismatch surfaces as ClassCastException when the action runs, not when it is
 * built.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.data.BookDto;
import com.quaneno.app.ui.viewmodels.ChatViewModel;
import com.quaneno.app.ui.viewmodels.ExamViewModel;
import com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel;
import com.quaneno.app.ui.viewmodels.RegisterViewModel;
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel;
import com.quaneno.app.ui.viewmodels.ResetPasswordViewModel;

public final class ScreenActionDispatcher implements ka.a_2 {
   public final Object first;
   public final Object second;
   public final int kind;

   /**
    * This constructor fixes kind 5 and stores its arguments crosswise, state in second and
    * onMessage in first, which matches the order case 5 reads them in.
    */
   public ScreenActionDispatcher(c1.t2 state, ka.l_2 onMessage) {
      this.kind = 5;
      this.second = state;
      this.first = onMessage;
   }

   /**
    * The caller must pair kind with first and second of the types its branch casts to.
    */
   public ScreenActionDispatcher(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public Object invoke() {
      switch (this.kind) {
         case 0:
            return ChatScreenKt$ChatScreen$12$1.captureScrollState((a0.q0_2)this.first, (c1.t2)this.second);
         case 1:
            return BooksScreenCardsKt.invokeBookOpen((ka.l_2)this.first, (BookDto)this.second);
         case 2:
            return ChatScreenKt.requestMicPermissionAction((c.p_2)this.first, (c1.e1_2)this.second);
         case 3:
            return ChatScreenKt.clearMessagesAction((ChatViewModel)this.first, (c1.e1_2)this.second);
         case 4:
            return ChatScreenKt.restoreRetryText((ChatViewModel)this.first, (c1.t2)this.second);
         case 5:
            return ContactUsScreenKt.openHelpBook((c1.t2)this.second, (ka.l_2)this.first);
         case 6:
            return ExamScreenKt.confirmExit((ExamViewModel)this.first, (ka.a_2)this.second);
         // Cases 7 to 10 do not pass on the method's result; they always return
         // kotlin.Unit.INSTANCE.
         case 7:
            ((ForgotPasswordViewModel)this.first).sendResetCode((Context)this.second); return kotlin.Unit.INSTANCE;
         case 8:
            ((RegisterViewModel)this.first).register((Context)this.second); return kotlin.Unit.INSTANCE;
         case 9:
            ((ResetPasswordCodeViewModel)this.first).resetPassword((Context)this.second); return kotlin.Unit.INSTANCE;
         // Any kind other than 0 to 9 lands here and calls resetPassword on a
         // ResetPasswordViewModel.
         default:
            ((ResetPasswordViewModel)this.first).resetPassword((Context)this.second); return kotlin.Unit.INSTANCE;
      }
   }
}
