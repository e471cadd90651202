/*
 * Exposes the always-true TeacherPickerViewModel_HiltModules.KeyModule.provide through a Provider,
 * and create returns one shared instance of it.
 */
package com.quaneno.app.ui.viewmodels;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TeacherPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result, so get always yields Boolean.TRUE.
    return provide();
  }

  public static TeacherPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeacherPickerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes InstanceHolder once, on first use, so every create call returns this
     * same object without locking.
     */
    static final TeacherPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherPickerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
