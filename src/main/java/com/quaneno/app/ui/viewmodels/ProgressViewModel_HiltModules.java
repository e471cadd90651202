/*
 * Pairs an abstract method typed from ProgressViewModel to ViewModel with a static provide method
 * that always returns true; neither class can be instantiated.
 */
package com.quaneno.app.ui.viewmodels;

import androidx.lifecycle.ViewModel;

public final class ProgressViewModel_HiltModules {
  private ProgressViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProgressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
