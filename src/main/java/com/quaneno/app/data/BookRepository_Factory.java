/*
 * Provider that builds a new BookRepository from the Context its provider returns on each get
 * call, with no caching; newInstance builds one directly when a Context is already at hand.
 */
package com.quaneno.app.data;

import android.content.Context;

import javax.inject.Provider;

public final class BookRepository_Factory implements Provider {
  private final Provider contextProvider;

  private BookRepository_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BookRepository get() {
    return newInstance((Context) contextProvider.get());
  }

  public static BookRepository_Factory create(Provider contextProvider) {
    return new BookRepository_Factory(contextProvider);
  }

  public static BookRepository newInstance(Context context) {
    return new BookRepository(context);
  }
}
