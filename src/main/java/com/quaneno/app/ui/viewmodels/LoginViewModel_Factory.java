package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;

/**
 * Stores both sources unresolved. Each get() fetches the api first and then the session, and
 * returns a new LoginViewModel.
 */
public final class LoginViewModel_Factory implements v9.c_2 {
  private final v9.c_2 apiProvider;

  private final v9.c_2 sessionProvider;

  private LoginViewModel_Factory(v9.c_2 apiProvider,
      v9.c_2 sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get());
  }

  public static LoginViewModel_Factory create(v9.c_2 apiProvider,
      v9.c_2 sessionProvider) {
    return new LoginViewModel_Factory(apiProvider, sessionProvider);
  }

  /**
   * Takes ready instances and skips the sources entirely.
   */
  public static LoginViewModel newInstance(FeroApi api, SessionStore session) {
    return new LoginViewModel(api, session);
  }
}
