package com.quaneno.app.data;

import android.content.Context;

import v9.c_2;

/**
 * Provider that builds a new AppPreferencesDataStore on each get, using the Context from the
 * wrapped provider.
 */
public final class AppPreferencesDataStore_Factory implements c_2 {
  private final c_2 contextProvider;

  private AppPreferencesDataStore_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferencesDataStore get() {
    // If the context provider yields anything but a Context, the cast throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static AppPreferencesDataStore_Factory create(c_2 contextProvider) {
    return new AppPreferencesDataStore_Factory(contextProvider);
  }

  public static AppPreferencesDataStore newInstance(Context context) {
    return new AppPreferencesDataStore(context);
  }
}
