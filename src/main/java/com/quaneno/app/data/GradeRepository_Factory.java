package com.quaneno.app.data;

import android.content.Context;

import v9.c_2;

/**
 * Provider that builds a new GradeRepository on each get, from the wrapped Context provider.
 */
public final class GradeRepository_Factory implements c_2 {
  private final c_2 contextProvider;

  private GradeRepository_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GradeRepository get() {
    // If the provider's value is not a Context, the cast throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static GradeRepository_Factory create(c_2 contextProvider) {
    return new GradeRepository_Factory(contextProvider);
  }

  public static GradeRepository newInstance(Context context) {
    return new GradeRepository(context);
  }
}
