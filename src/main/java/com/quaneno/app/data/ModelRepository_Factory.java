package com.quaneno.app.data;

import android.content.Context;

import v9.c_2;

/**
 * Provider that builds a new ModelRepository on each get, from the wrapped Context provider.
 */
public final class ModelRepository_Factory implements c_2 {
  private final c_2 contextProvider;

  private ModelRepository_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ModelRepository get() {
    // If the provider's value is not a Context, the cast throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static ModelRepository_Factory create(c_2 contextProvider) {
    return new ModelRepository_Factory(contextProvider);
  }

  public static ModelRepository newInstance(Context context) {
    return new ModelRepository(context);
  }
}
