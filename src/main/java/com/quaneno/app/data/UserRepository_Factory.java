package com.quaneno.app.data;

import android.content.Context;

import v9.c_2;

/**
 * Provider that builds a new UserRepository on each get, from the wrapped Context provider.
 */
public final class UserRepository_Factory implements c_2 {
  private final c_2 contextProvider;

  private UserRepository_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRepository get() {
    // If the provider's value is not a Context, the cast throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static UserRepository_Factory create(c_2 contextProvider) {
    return new UserRepository_Factory(contextProvider);
  }

  public static UserRepository newInstance(Context context) {
    return new UserRepository(context);
  }
}
