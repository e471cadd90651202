/*
 * Holds the fully qualified class name of ResetPasswordViewModel as a public, reassignable static
 * string, readable without touching that class.
 */
package com.quaneno.app.ui.viewmodels;

public final class ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ResetPasswordViewModel";

  @SuppressWarnings("unused")
  static ResetPasswordViewModel keepFieldType;
}
