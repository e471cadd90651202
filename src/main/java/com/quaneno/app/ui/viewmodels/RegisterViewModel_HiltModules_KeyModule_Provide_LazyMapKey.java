/*
 * Holds the fully qualified class name of RegisterViewModel as a public, reassignable static
 * string.
 */
package com.quaneno.app.ui.viewmodels;

public final class RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.RegisterViewModel";

  @SuppressWarnings("unused")
  static RegisterViewModel keepFieldType;
}
