/*
 * Holds two nested types for AccountViewModel. BindsModule declares an abstract binding of the
 * concrete view model as ViewModel, and KeyModule.provide() always returns true.
 */
package com.quaneno.app.ui.viewmodels;

import androidx.lifecycle.ViewModel;

public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AccountViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
