/*
 * Holds the fully qualified class name of LoginViewModel as a public, reassignable static string.
 */
package com.quaneno.app.ui.viewmodels;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.LoginViewModel";

  @SuppressWarnings("unused")
  static LoginViewModel keepFieldType;
}
