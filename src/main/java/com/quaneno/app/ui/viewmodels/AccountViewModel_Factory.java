/*
 * Builds AccountViewModel objects from four javax.inject.Provider sources captured when the
 * factory is made. The constructor is private, so create() is the only way to obtain a factory.
 * Each get() calls every provider once, in argument order, casts the results and passes them to
 * newInstance(). Callers that already hold the four objects can call newInstance() directly.
 * Nothing is cached, so every get() returns a new view model.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;
import com.quaneno.app.data.UserRepository;

public final class AccountViewModel_Factory implements javax.inject.Provider {
  private final javax.inject.Provider apiProvider;

  private final javax.inject.Provider sessionProvider;

  private final javax.inject.Provider appPrefsDataStoreProvider;

  private final javax.inject.Provider userRepositoryProvider;

  private AccountViewModel_Factory(javax.inject.Provider apiProvider,
      javax.inject.Provider sessionProvider,
      javax.inject.Provider appPrefsDataStoreProvider,
      javax.inject.Provider userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appPrefsDataStoreProvider = appPrefsDataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    // The providers are raw types, so each get() result is an Object and must be cast. A provider
    // wired to the wrong source fails here with ClassCastException, not when create() is called.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get(), (AppPreferencesDataStore) appPrefsDataStoreProvider.get(), (UserRepository) userRepositoryProvider.get());
  }

  public static AccountViewModel_Factory create(javax.inject.Provider apiProvider,
      javax.inject.Provider sessionProvider,
      javax.inject.Provider appPrefsDataStoreProvider,
      javax.inject.Provider userRepositoryProvider) {
    return new AccountViewModel_Factory(apiProvider, sessionProvider, appPrefsDataStoreProvider, userRepositoryProvider);
  }

  public static AccountViewModel newInstance(FeroApi api, SessionStore session,
      AppPreferencesDataStore appPrefsDataStore, UserRepository userRepository) {
    return new AccountViewModel(api, session, appPrefsDataStore, userRepository);
  }
}
