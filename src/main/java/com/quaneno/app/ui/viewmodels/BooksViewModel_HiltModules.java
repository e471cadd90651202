/*
 * Pairs a BooksViewModel-to-ViewModel abstract binding in BindsModule with KeyModule, whose
 * provide() unconditionally answers true.
 */
package com.quaneno.app.ui.viewmodels;

import androidx.lifecycle.ViewModel;

public final class BooksViewModel_HiltModules {
  private BooksViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BooksViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
