/*
 * Produces ContactUsViewModel objects from an API provider and a session provider. create() wraps
 * the providers, and each get() resolves both and calls newInstance(), so every call returns a new
 * view model.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;

public final class ContactUsViewModel_Factory implements javax.inject.Provider {
  private final javax.inject.Provider apiProvider;

  private final javax.inject.Provider sessionProvider;

  private ContactUsViewModel_Factory(javax.inject.Provider apiProvider,
      javax.inject.Provider sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ContactUsViewModel get() {
    // Both results are cast from Object because the providers are raw. The API provider is
    // resolved before the session provider.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get());
  }

  public static ContactUsViewModel_Factory create(javax.inject.Provider apiProvider,
      javax.inject.Provider sessionProvider) {
    return new ContactUsViewModel_Factory(apiProvider, sessionProvider);
  }

  public static ContactUsViewModel newInstance(FeroApi api, SessionStore session) {
    return new ContactUsViewModel(api, session);
  }
}
