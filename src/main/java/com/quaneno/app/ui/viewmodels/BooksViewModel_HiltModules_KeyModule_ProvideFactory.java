/*
 * Exposes BooksViewModel_HiltModules.KeyModule.provide() as a Provider of Boolean. create() hands
 * out one shared instance, and get() boxes the constant true, so every call yields Boolean.TRUE.
 */
package com.quaneno.app.ui.viewmodels;

public final class BooksViewModel_HiltModules_KeyModule_ProvideFactory implements javax.inject.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BooksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BooksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, when this holder class is first initialized by create().
   */
  public static final class InstanceHolder {
    static final BooksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BooksViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
