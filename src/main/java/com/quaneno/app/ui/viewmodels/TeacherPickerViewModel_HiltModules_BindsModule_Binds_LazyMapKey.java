/*
 * Holds the fully qualified class name of TeacherPickerViewModel as a public, reassignable static
 * string, readable without touching that class.
 */
package com.quaneno.app.ui.viewmodels;

public final class TeacherPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.TeacherPickerViewModel";

  @SuppressWarnings("unused")
  static TeacherPickerViewModel keepFieldType;
}
