/*
 * Builds VerifyEmailCodeViewModel objects from two Providers: create stores them, and each get
 * call pulls an api and a session from them and passes both to newInstance, which constructs a new
 * view model each time.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyEmailCodeViewModel_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider sessionProvider;

  private VerifyEmailCodeViewModel_Factory(Provider apiProvider,
      Provider sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public VerifyEmailCodeViewModel get() {
    // Java evaluates arguments left to right, so apiProvider is asked before sessionProvider; a
    // wrong type from either one throws ClassCastException and no view model is built.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get());
  }

  public static VerifyEmailCodeViewModel_Factory create(Provider apiProvider,
      Provider sessionProvider) {
    return new VerifyEmailCodeViewModel_Factory(apiProvider, sessionProvider);
  }

  public static VerifyEmailCodeViewModel newInstance(FeroApi api, SessionStore session) {
    return new VerifyEmailCodeViewModel(api, session);
  }
}
