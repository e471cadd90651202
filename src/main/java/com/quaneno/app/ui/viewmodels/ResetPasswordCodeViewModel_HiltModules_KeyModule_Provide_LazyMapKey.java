/*
 * Holds the fully qualified class name of ResetPasswordCodeViewModel as a public, reassignable
 * static string, readable without touching that class.
 */
package com.quaneno.app.ui.viewmodels;

public final class ResetPasswordCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel";

  @SuppressWarnings("unused")
  static ResetPasswordCodeViewModel keepFieldType;
}
