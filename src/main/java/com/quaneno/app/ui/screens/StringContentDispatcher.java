/*
 * Binds one captured string to one of thirteen string-taking content functions across the account,
 * chat, exam, forgot password, login, register, reset password, topic detail and verify email
 * screens, chosen by kind. invoke passes the string first, then the composer and the unboxed
 * change flags, and returns whatever the chosen function returns.
 */
package com.quaneno.app.ui.screens;

public final class StringContentDispatcher implements ka.p_2 {
   public final String content;
   /**
    * Any value outside 0 to 11 falls through to VerifyEmailCodeScreenKt.emailTextContent.
    */
   public final int kind;

   public StringContentDispatcher(String content, int kind) {
      this.kind = kind;
      this.content = content;
   }

   /**
    * A null changed fails on unboxing with NullPointerException in whichever branch runs, before
    * its function is called.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return AccountScreenKt.errorText(this.content, (c1.m_2)composer, (Integer)changed);
         case 1:
            return ChatScreenScaffoldKt.chatScreenTitle(this.content, (c1.m_2)composer, (Integer)changed);
         case 2:
            return ExamQuestionContentKt.questionTypeBadgeContent(this.content, (c1.m_2)composer, (Integer)changed);
         case 3:
            return ExamQuestionContentKt.multiLineAnswerFieldContent(this.content, (c1.m_2)composer, (Integer)changed);
         case 4:
            return ForgotPasswordScreenKt.drawEmailText(this.content, (c1.m_2)composer, (Integer)changed);
         case 5:
            return LoginScreenKt.emailSupportingText(this.content, (c1.m_2)composer, (Integer)changed);
         case 6:
            return RegisterScreenKt.FieldLabelText(this.content, (c1.m_2)composer, (Integer)changed);
         case 7:
            return RegisterScreenKt.StyledText(this.content, (c1.m_2)composer, (Integer)changed);
         case 8:
            return ResetPasswordCodeScreenKt.emailLabel(this.content, (c1.m_2)composer, (Integer)changed);
         case 9:
            return ResetPasswordScreenKt.tokenLabel(this.content, (c1.m_2)composer, (Integer)changed);
         case 10:
            return TopicDetailContentKt.invokeConfirmMessageText(this.content, (c1.m_2)composer, (Integer)changed);
         case 11:
            return TopicDetailContentKt.invokeConfirmMessageHeader(this.content, (c1.m_2)composer, (Integer)changed);
         default:
            return VerifyEmailCodeScreenKt.emailTextContent(this.content, (c1.m_2)composer, (Integer)changed);
      }
   }
}
