/*
 * Wraps ContactUsViewModel_HiltModules.KeyModule.provide() in a Provider of Boolean. create()
 * returns one lazily built shared instance, and get() boxes the result, which is always true.
 */
package com.quaneno.app.ui.viewmodels;

public final class ContactUsViewModel_HiltModules_KeyModule_ProvideFactory implements javax.inject.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactUsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactUsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding INSTANCE in a nested class delays its creation until create() first touches this
   * holder. The JVM's class initialization makes that creation happen once.
   */
  public static final class InstanceHolder {
    static final ContactUsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactUsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
