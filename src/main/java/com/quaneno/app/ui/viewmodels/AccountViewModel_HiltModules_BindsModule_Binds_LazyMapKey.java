/*
 * Keeps AccountViewModel's fully qualified name as a string, which must be changed if that class
 * is renamed or moved.
 */
package com.quaneno.app.ui.viewmodels;

public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.AccountViewModel";
}
