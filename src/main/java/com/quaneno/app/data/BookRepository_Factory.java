package com.quaneno.app.data;

import android.content.Context;

import v9.c_2;

/**
 * Provider that builds a new BookRepository on each get, from the wrapped Context provider.
 */
public final class BookRepository_Factory implements c_2 {
  private final c_2 contextProvider;

  private BookRepository_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BookRepository get() {
    // If the provider's value is not a Context, the cast throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static BookRepository_Factory create(c_2 contextProvider) {
    return new BookRepository_Factory(contextProvider);
  }

  public static BookRepository newInstance(Context context) {
    return new BookRepository(context);
  }
}
