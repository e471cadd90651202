/*
 * Provider that builds a new GradeRepository from the Context its provider returns on each get
 * call, with no caching; newInstance builds one directly when a Context is already at hand.
 */
package com.quaneno.app.data;

import android.content.Context;

import javax.inject.Provider;

public final class GradeRepository_Factory implements Provider {
  private final Provider contextProvider;

  private GradeRepository_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GradeRepository get() {
    return newInstance((Context) contextProvider.get());
  }

  public static GradeRepository_Factory create(Provider contextProvider) {
    return new GradeRepository_Factory(contextProvider);
  }

  public static GradeRepository newInstance(Context context) {
    return new GradeRepository(context);
  }
}
