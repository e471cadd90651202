/*
 * Holds ExamViewModel's fully qualified name as a public static string key.
 */
package com.quaneno.app.ui.viewmodels;

public final class ExamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ExamViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ExamViewModel";
}
