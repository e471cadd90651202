/*
 * Provider that builds a new UserRepository from the Context its provider returns on each get
 * call, with no caching; newInstance builds one directly when a Context is already at hand.
 */
package com.quaneno.app.data;

import android.content.Context;

import javax.inject.Provider;

public final class UserRepository_Factory implements Provider {
  private final Provider contextProvider;

  private UserRepository_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance((Context) contextProvider.get());
  }

  public static UserRepository_Factory create(Provider contextProvider) {
    return new UserRepository_Factory(contextProvider);
  }

  public static UserRepository newInstance(Context context) {
    return new UserRepository(context);
  }
}
