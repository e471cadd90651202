/*
 * Stores the fully qualified name of AccountViewModel as a string key, alongside a field of that
 * type that nothing here assigns.
 */
package com.quaneno.app.ui.viewmodels;

public final class AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.AccountViewModel";
}
