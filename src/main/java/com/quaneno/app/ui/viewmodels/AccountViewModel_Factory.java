package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;
import com.quaneno.app.data.UserRepository;

/**
 * Holds the four sources without resolving them. Nothing is fetched until get(), and every get()
 * builds a new AccountViewModel.
 */
public final class AccountViewModel_Factory implements v9.c_2 {
  private final v9.c_2 apiProvider;

  private final v9.c_2 sessionProvider;

  private final v9.c_2 appPrefsDataStoreProvider;

  private final v9.c_2 userRepositoryProvider;

  private AccountViewModel_Factory(v9.c_2 apiProvider,
      v9.c_2 sessionProvider,
      v9.c_2 appPrefsDataStoreProvider,
      v9.c_2 userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appPrefsDataStoreProvider = appPrefsDataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    // Sources are read left to right in constructor order. If a source yields another type, the
    // cast fails here with ClassCastException.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get(), (AppPreferencesDataStore) appPrefsDataStoreProvider.get(), (UserRepository) userRepositoryProvider.get());
  }

  public static AccountViewModel_Factory create(v9.c_2 apiProvider,
      v9.c_2 sessionProvider,
      v9.c_2 appPrefsDataStoreProvider,
      v9.c_2 userRepositoryProvider) {
    return new AccountViewModel_Factory(apiProvider, sessionProvider, appPrefsDataStoreProvider, userRepositoryProvider);
  }

  public static AccountViewModel newInstance(FeroApi api, SessionStore session,
      AppPreferencesDataStore appPrefsDataStore, UserRepository userRepository) {
    return new AccountViewModel(api, session, appPrefsDataStore, userRepository);
  }
}
