/*
 * Groups an abstract binding of ExamViewModel as ViewModel in BindsModule with KeyModule, whose
 * provide() returns true unconditionally.
 */
package com.quaneno.app.ui.viewmodels;

import androidx.lifecycle.ViewModel;

public final class ExamViewModel_HiltModules {
  private ExamViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ExamViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
