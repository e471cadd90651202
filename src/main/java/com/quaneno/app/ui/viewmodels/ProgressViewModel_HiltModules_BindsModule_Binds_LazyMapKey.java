/*
 * Holds the fully qualified class name of ProgressViewModel as a public, reassignable static
 * string.
 */
package com.quaneno.app.ui.viewmodels;

public final class ProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ProgressViewModel";

  @SuppressWarnings("unused")
  static ProgressViewModel keepFieldType;
}
