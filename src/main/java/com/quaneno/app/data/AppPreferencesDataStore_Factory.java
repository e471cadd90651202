/*
 * Provider that builds a new AppPreferencesDataStore from the Context its own provider returns, on
 * each get call, with no caching; create wraps a context provider, and newInstance builds one
 * straight from a Context.
 */
package com.quaneno.app.data;

import android.content.Context;

import javax.inject.Provider;

public final class AppPreferencesDataStore_Factory implements Provider {
  private final Provider contextProvider;

  private AppPreferencesDataStore_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferencesDataStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AppPreferencesDataStore_Factory create(Provider contextProvider) {
    return new AppPreferencesDataStore_Factory(contextProvider);
  }

  public static AppPreferencesDataStore newInstance(Context context) {
    return new AppPreferencesDataStore(context);
  }
}
