/*
 * Creates BooksViewModel objects from five providers stored at construction. create() is the
 * public entry point, because the constructor is private. get() resolves each provider once per
 * call and forwards the casts to newInstance(), which simply calls the view model constructor.
 * Every get() therefore builds a fresh BooksViewModel. Whether the API, session and repositories
 * are shared between those view models depends only on what the providers return.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.BookRepository;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.GradeRepository;
import com.quaneno.app.data.ModelRepository;
import com.quaneno.app.data.SessionStore;

public final class BooksViewModel_Factory implements javax.inject.Provider {
  private final javax.inject.Provider apiProvider;

  private final javax.inject.Provider sessionProvider;

  private final javax.inject.Provider bookRepositoryProvider;

  private final javax.inject.Provider modelRepositoryProvider;

  private final javax.inject.Provider gradeRepositoryProvider;

  /**
   * The positional order here must match create() and get(). Every parameter is a raw Provider, so
   * two swapped arguments still compile.
   */
  private BooksViewModel_Factory(javax.inject.Provider apiProvider,
      javax.inject.Provider sessionProvider, javax.inject.Provider bookRepositoryProvider,
      javax.inject.Provider modelRepositoryProvider,
      javax.inject.Provider gradeRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
    this.gradeRepositoryProvider = gradeRepositoryProvider;
  }

  @Override
  public BooksViewModel get() {
    // Java evaluates the arguments left to right, so the providers run in the order api, session,
    // book, model, grade. If one throws, the earlier ones have already run and no view model is
    // built.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get(), (BookRepository) bookRepositoryProvider.get(), (ModelRepository) modelRepositoryProvider.get(), (GradeRepository) gradeRepositoryProvider.get());
  }

  public static BooksViewModel_Factory create(javax.inject.Provider apiProvider,
      javax.inject.Provider sessionProvider, javax.inject.Provider bookRepositoryProvider,
      javax.inject.Provider modelRepositoryProvider,
      javax.inject.Provider gradeRepositoryProvider) {
    return new BooksViewModel_Factory(apiProvider, sessionProvider, bookRepositoryProvider, modelRepositoryProvider, gradeRepositoryProvider);
  }

  public static BooksViewModel newInstance(FeroApi api, SessionStore session,
      BookRepository bookRepository, ModelRepository modelRepository,
      GradeRepository gradeRepository) {
    return new BooksViewModel(api, session, bookRepository, modelRepository, gradeRepository);
  }
}
