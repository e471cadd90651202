/*
 * Stores ExamViewModel's fully qualified class name as a string; the typed field beside it has no
 * assignment here.
 */
package com.quaneno.app.ui.viewmodels;

public final class ExamViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ExamViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ExamViewModel";
}
