/*
 * Provider for ProgressRepository. On each get call it pulls one value from each of its five
 * providers, casts them to FeroApi, SessionStore, BookRepository, GradeRepository and Context, and
 * passes them to newInstance, which builds a new repository with no caching. The providers sit in
 * final fields set once by the private constructor, which is reached only through create.
 */
package com.quaneno.app.data;

import android.content.Context;

import javax.inject.Provider;

public final class ProgressRepository_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider sessionStoreProvider;

  private final Provider bookRepositoryProvider;

  private final Provider gradeRepositoryProvider;

  private final Provider contextProvider;

  private ProgressRepository_Factory(Provider apiProvider,
      Provider sessionStoreProvider, Provider bookRepositoryProvider,
      Provider gradeRepositoryProvider, Provider contextProvider) {
    this.apiProvider = apiProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.gradeRepositoryProvider = gradeRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgressRepository get() {
    // The providers are queried in constructor order. A provider whose value has the wrong type
    // fails here with a ClassCastException before the repository is built.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionStoreProvider.get(), (BookRepository) bookRepositoryProvider.get(), (GradeRepository) gradeRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static ProgressRepository_Factory create(Provider apiProvider,
      Provider sessionStoreProvider, Provider bookRepositoryProvider,
      Provider gradeRepositoryProvider, Provider contextProvider) {
    return new ProgressRepository_Factory(apiProvider, sessionStoreProvider, bookRepositoryProvider, gradeRepositoryProvider, contextProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build a repository without providers.
   */
  public static ProgressRepository newInstance(FeroApi api, SessionStore sessionStore,
      BookRepository bookRepository, GradeRepository gradeRepository, Context context) {
    return new ProgressRepository(api, sessionStore, bookRepository, gradeRepository, context);
  }
}
