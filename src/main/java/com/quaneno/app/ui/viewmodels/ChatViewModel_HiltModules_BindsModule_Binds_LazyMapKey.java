/*
 * Holds ChatViewModel's fully qualified name as a string key; the field of that type is not
 * assigned here.
 */
package com.quaneno.app.ui.viewmodels;

public final class ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChatViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ChatViewModel";
}
