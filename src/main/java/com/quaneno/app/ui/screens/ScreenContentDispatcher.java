/*
 * Binds one captured c1.e1_2 value to one of twelve password visibility functions in the login,
 * register, reset password code and reset password screen code, selected by kind. invoke passes
 * the captured value first, then the composer and the unboxed change flags, and returns the chosen
 * function's result. The register and reset password code screens each have four variants, toggles
 * and icons for the password and confirm fields, while login and reset password have two each.
 */
package com.quaneno.app.ui.screens;

public final class ScreenContentDispatcher implements ka.p_2 {
   public final c1.e1_2 content;
   /**
    * Any value outside 0 to 10 selects ResetPasswordScreenKt.passwordVisibilityIcon.
    */
   public final int kind;

   public ScreenContentDispatcher(c1.e1_2 content, int kind) {
      this.kind = kind;
      this.content = content;
   }

   /**
    * A null changed fails on unboxing with NullPointerException before the chosen function runs.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return LoginScreenKt.passwordVisibilityButton(this.content, (c1.m_2)composer, (Integer)changed);
         case 1:
            return LoginScreenKt.passwordVisibilityIcon(this.content, (c1.m_2)composer, (Integer)changed);
         case 2:
            return RegisterScreenKt.PasswordVisibilityToggle(this.content, (c1.m_2)composer, (Integer)changed);
         case 3:
            return RegisterScreenKt.ConfirmPasswordVisibilityToggle(this.content, (c1.m_2)composer, (Integer)changed);
         case 4:
            return RegisterScreenKt.PasswordVisibilityIcon(this.content, (c1.m_2)composer, (Integer)changed);
         case 5:
            return RegisterScreenKt.ConfirmPasswordVisibilityIcon(this.content, (c1.m_2)composer, (Integer)changed);
         case 6:
            return ResetPasswordCodeScreenKt.passwordVisibilityToggle(this.content, (c1.m_2)composer, (Integer)changed);
         case 7:
            return ResetPasswordCodeScreenKt.confirmPasswordVisibilityToggle(this.content, (c1.m_2)composer, (Integer)changed);
         case 8:
            return ResetPasswordCodeScreenKt.passwordVisibilityIcon(this.content, (c1.m_2)composer, (Integer)changed);
         case 9:
            return ResetPasswordCodeScreenKt.confirmPasswordVisibilityIcon(this.content, (c1.m_2)composer, (Integer)changed);
         case 10:
            return ResetPasswordScreenKt.passwordVisibilityButton(this.content, (c1.m_2)composer, (Integer)changed);
         default:
            return ResetPasswordScreenKt.passwordVisibilityIcon(this.content, (c1.m_2)composer, (Integer)changed);
      }
   }
}
