/*
 * Holds the fully qualified class name of VerifyEmailCodeViewModel as a public, reassignable
 * static string, readable without touching that class.
 */
package com.quaneno.app.ui.viewmodels;

public final class VerifyEmailCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel";

  @SuppressWarnings("unused")
  static VerifyEmailCodeViewModel keepFieldType;
}
