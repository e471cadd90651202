/*
 * Keeps ChatViewModel's fully qualified class name in a public static, non-final string.
 */
package com.quaneno.app.ui.viewmodels;

public final class ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChatViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quaneno.app.ui.viewmodels.ChatViewModel";
}
