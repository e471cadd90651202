/*
 * Adapts ForgotPasswordViewModel_HiltModules.KeyModule.provide() to a Provider of Boolean.
 * create() always returns the same instance, and get() boxes the constant true, so it yields
 * Boolean.TRUE.
 */
package com.quaneno.app.ui.viewmodels;

public final class ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements javax.inject.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForgotPasswordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until create() is first called. Class initialization
   * guarantees a single instance, even across threads.
   */
  public static final class InstanceHolder {
    static final ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
