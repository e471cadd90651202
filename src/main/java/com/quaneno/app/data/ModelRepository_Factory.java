/*
 * Provider that builds a new ModelRepository from the Context its provider returns on each get
 * call, with no caching; newInstance builds one directly when a Context is already at hand.
 */
package com.quaneno.app.data;

import android.content.Context;

import javax.inject.Provider;

public final class ModelRepository_Factory implements Provider {
  private final Provider contextProvider;

  private ModelRepository_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ModelRepository get() {
    return newInstance((Context) contextProvider.get());
  }

  public static ModelRepository_Factory create(Provider contextProvider) {
    return new ModelRepository_Factory(contextProvider);
  }

  public static ModelRepository newInstance(Context context) {
    return new ModelRepository(context);
  }
}
