/*
 * Turns ExamViewModel_HiltModules.KeyModule.provide() into a Boolean provider. All create() calls
 * share one instance, and every get() returns the boxed constant true.
 */
package com.quaneno.app.ui.viewmodels;

public final class ExamViewModel_HiltModules_KeyModule_ProvideFactory implements javax.inject.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExamViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created on the first create() call, when the JVM initializes this holder, and is
   * never replaced because it is final.
   */
  public static final class InstanceHolder {
    static final ExamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExamViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
