/*
 * Pairs an abstract method typed from ResetPasswordCodeViewModel to ViewModel with a static
 * provide method that always returns true; neither class can be instantiated.
 */
package com.quaneno.app.ui.viewmodels;

import androidx.lifecycle.ViewModel;

public final class ResetPasswordCodeViewModel_HiltModules {
  private ResetPasswordCodeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ResetPasswordCodeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
