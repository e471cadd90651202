/*
 * Stores BooksViewModel's fully qualified name as a string, beside a typed field that stays
 * unassigned here.
 */
package com.quaneno.app.ui.viewmodels;

public final class BooksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BooksViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.BooksViewModel";
}
