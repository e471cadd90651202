/*
 * Keeps ForgotPasswordViewModel's fully qualified name as a string key that must match the class's
 * real package and name.
 */
package com.quaneno.app.ui.viewmodels;

public final class ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ForgotPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel";
}
