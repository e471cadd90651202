package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;
import di.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyEmailCodeViewModel_Factory implements InstanceProvider {
  private final InstanceProvider apiProvider;

  private final InstanceProvider sessionProvider;

  private VerifyEmailCodeViewModel_Factory(InstanceProvider apiProvider,
      InstanceProvider sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  // Each call builds a new VerifyEmailCodeViewModel. The api provider is fetched before session,
  // and either cast throws ClassCastException if a provider returns the wrong type.
  @Override
  public VerifyEmailCodeViewModel get() {
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get());
  }

  // Order matters. Both are raw providers, so swapping them still compiles and fails only at
  // get().
  public static VerifyEmailCodeViewModel_Factory create(InstanceProvider apiProvider,
      InstanceProvider sessionProvider) {
    return new VerifyEmailCodeViewModel_Factory(apiProvider, sessionProvider);
  }

  public static VerifyEmailCodeViewModel newInstance(FeroApi api, SessionStore session) {
    return new VerifyEmailCodeViewModel(api, session);
  }
}
