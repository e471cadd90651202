/*
 * Pairs an abstract method typed from TeacherPickerViewModel to ViewModel with a static provide
 * method that always returns true; neither class can be instantiated.
 */
package com.quaneno.app.ui.viewmodels;

import androidx.lifecycle.ViewModel;

public final class TeacherPickerViewModel_HiltModules {
  private TeacherPickerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TeacherPickerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
