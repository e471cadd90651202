/*
 * Records ContactUsViewModel's fully qualified name as a string, which must track that class's
 * package and name.
 */
package com.quaneno.app.ui.viewmodels;

public final class ContactUsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ContactUsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ContactUsViewModel";
}
