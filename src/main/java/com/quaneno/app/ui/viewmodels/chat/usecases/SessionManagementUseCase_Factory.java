/*
 * Factory that builds a SessionManagementUseCase from seven injected dependencies: the API, the
 * session store, the app preferences data store, and the user, book, grade and model repositories.
 * create only captures one provider per dependency, and nothing is resolved then. Each get call
 * pulls one value from every provider, in parameter order, and builds a new use case through
 * newInstance. Whether the dependencies are shared between use cases depends entirely on the
 * providers supplied.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases;

import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.data.BookRepository;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.GradeRepository;
import com.quaneno.app.data.ModelRepository;
import com.quaneno.app.data.SessionStore;
import com.quaneno.app.data.UserRepository;

import javax.inject.Provider;

public final class SessionManagementUseCase_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider sessionProvider;

  private final Provider appPrefsDataStoreProvider;

  private final Provider userRepositoryProvider;

  private final Provider bookRepositoryProvider;

  private final Provider gradeRepositoryProvider;

  private final Provider modelRepositoryProvider;

  /**
   * Private, so create is the only way to build this factory; the argument order here must match
   * create's.
   */
  private SessionManagementUseCase_Factory(Provider apiProvider, Provider sessionProvider,
      Provider appPrefsDataStoreProvider, Provider userRepositoryProvider,
      Provider bookRepositoryProvider, Provider gradeRepositoryProvider,
      Provider modelRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appPrefsDataStoreProvider = appPrefsDataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.gradeRepositoryProvider = gradeRepositoryProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
  }

  /**
   * Seven parameters of the same raw Provider type mean the compiler cannot catch swapped
   * arguments; a swap shows up only as a ClassCastException in get.
   */
  public static SessionManagementUseCase_Factory create(Provider apiProvider,
      Provider sessionProvider, Provider appPrefsDataStoreProvider,
      Provider userRepositoryProvider, Provider bookRepositoryProvider,
      Provider gradeRepositoryProvider, Provider modelRepositoryProvider) {
    return new SessionManagementUseCase_Factory(apiProvider, sessionProvider, appPrefsDataStoreProvider, userRepositoryProvider, bookRepositoryProvider, gradeRepositoryProvider, modelRepositoryProvider);
  }

  /**
   * Constructs the use case from already resolved dependencies, skipping the providers; get
   * delegates here after resolving them.
   */
  public static SessionManagementUseCase newInstance(FeroApi api, SessionStore session,
      AppPreferencesDataStore appPrefsDataStore, UserRepository userRepository,
      BookRepository bookRepository, GradeRepository gradeRepository,
      ModelRepository modelRepository) {
    return new SessionManagementUseCase(api, session, appPrefsDataStore, userRepository, bookRepository, gradeRepository, modelRepository);
  }

  @Override
  public SessionManagementUseCase get() {
    // Each provider's get runs in the listed order, so a provider that throws stops the call
    // before any later provider is asked for its value.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get(), (AppPreferencesDataStore) appPrefsDataStoreProvider.get(), (UserRepository) userRepositoryProvider.get(), (BookRepository) bookRepositoryProvider.get(), (GradeRepository) gradeRepositoryProvider.get(), (ModelRepository) modelRepositoryProvider.get());
  }
}
