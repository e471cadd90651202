/*
 * Captures the teacher picker's state, modifier, loading flag, saved value, back action and view
 * model, and on each b call forwards all six unchanged to
 * TeacherPickerScreenKt.renderTeacherPickerContent, along with the scope cast to y.x0_2, the
 * composer and the unboxed change flags.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.TeacherPickerViewModel;

public final class TeacherPickerContentLambda implements ka.q_2 {
   public final boolean isLoading;
   public final p.f0_2 modifier;
   public final ka.a_2 onBack;
   public final c1.t2 saved;
   public final TeacherPickerViewModel viewModel;
   public final p.z1_2 state;

   /**
    * saved is accepted as a c1.e1_2 but stored in a c1.t2 field, so c1.e1_2 must be assignable to
    * c1.t2.
    */
   public TeacherPickerContentLambda(p.z1_2 state, p.f0_2 modifier, boolean isLoading, c1.e1_2 saved, ka.a_2 onBack, TeacherPickerViewModel viewModel) {
      this.state = state;
      this.modifier = modifier;
      this.isLoading = isLoading;
      this.saved = saved;
      this.onBack = onBack;
      this.viewModel = viewModel;
   }

   @Override
   public Object b(Object scope, Object composer, Object changed) {
      return TeacherPickerScreenKt.renderTeacherPickerContent(
            this.state, this.modifier, this.isLoading, this.saved, this.onBack, this.viewModel, (y.x0_2)scope, (c1.m_2)composer, (Integer)changed);
   }
}
