/*
 * Carries BooksViewModel's fully qualified class name as a public static string key.
 */
package com.quaneno.app.ui.viewmodels;

public final class BooksViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BooksViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.BooksViewModel";
}
