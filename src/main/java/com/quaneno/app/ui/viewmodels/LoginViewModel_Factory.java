/*
 * Supplies LoginViewModel objects from an API provider and a session provider. create() stores the
 * providers, and each get() resolves both and passes them to newInstance(), giving a new view
 * model per call.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;

public final class LoginViewModel_Factory implements javax.inject.Provider {
  private final javax.inject.Provider apiProvider;

  private final javax.inject.Provider sessionProvider;

  private LoginViewModel_Factory(javax.inject.Provider apiProvider,
      javax.inject.Provider sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoginViewModel get() {
    // Casts are needed because the providers are raw. Resolution order is API first, then session.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get());
  }

  public static LoginViewModel_Factory create(javax.inject.Provider apiProvider,
      javax.inject.Provider sessionProvider) {
    return new LoginViewModel_Factory(apiProvider, sessionProvider);
  }

  public static LoginViewModel newInstance(FeroApi api, SessionStore session) {
    return new LoginViewModel(api, session);
  }
}
