/*
 * Keeps ContactUsViewModel's fully qualified class name as a key string, next to an unassigned
 * field of that type.
 */
package com.quaneno.app.ui.viewmodels;

public final class ContactUsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ContactUsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ContactUsViewModel";
}
