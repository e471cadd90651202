package com.quaneno.app.data;

import android.content.Context;

import v9.c_2;

/**
 * Provider for ProgressRepository. It holds five upstream providers, one for each constructor
 * argument.
 */
public final class ProgressRepository_Factory implements c_2 {
  private final c_2 apiProvider;

  private final c_2 sessionStoreProvider;

  private final c_2 bookRepositoryProvider;

  private final c_2 gradeRepositoryProvider;

  private final c_2 contextProvider;

  private ProgressRepository_Factory(c_2 apiProvider,
      c_2 sessionStoreProvider, c_2 bookRepositoryProvider,
      c_2 gradeRepositoryProvider, c_2 contextProvider) {
    this.apiProvider = apiProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.gradeRepositoryProvider = gradeRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgressRepository get() {
    // Each call pulls a value from all five providers, in constructor order. If any provider
    // returns the wrong type, its cast throws. No instance is cached.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionStoreProvider.get(), (BookRepository) bookRepositoryProvider.get(), (GradeRepository) gradeRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static ProgressRepository_Factory create(c_2 apiProvider,
      c_2 sessionStoreProvider, c_2 bookRepositoryProvider,
      c_2 gradeRepositoryProvider, c_2 contextProvider) {
    return new ProgressRepository_Factory(apiProvider, sessionStoreProvider, bookRepositoryProvider, gradeRepositoryProvider, contextProvider);
  }

  /**
   * The argument order must match the ProgressRepository constructor.
   */
  public static ProgressRepository newInstance(FeroApi api, SessionStore sessionStore,
      BookRepository bookRepository, GradeRepository gradeRepository, Context context) {
    return new ProgressRepository(api, sessionStore, bookRepository, gradeRepository, context);
  }
}
