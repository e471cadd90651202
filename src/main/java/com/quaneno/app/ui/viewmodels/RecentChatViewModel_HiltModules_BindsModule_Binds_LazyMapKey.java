/*
 * Holds the fully qualified class name of RecentChatViewModel as a public, reassignable static
 * string.
 */
package com.quaneno.app.ui.viewmodels;

public final class RecentChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.RecentChatViewModel";

  @SuppressWarnings("unused")
  static RecentChatViewModel keepFieldType;
}
