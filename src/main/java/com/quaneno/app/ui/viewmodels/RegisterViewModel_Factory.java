/*
 * Builds RegisterViewModel objects: create wraps a Provider, and each get call pulls an api from
 * it and passes it to newInstance.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterViewModel_Factory implements Provider {
  private final Provider apiProvider;

  private RegisterViewModel_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RegisterViewModel get() {
    // The cast throws ClassCastException if the provider yields something other than a FeroApi.
    return newInstance((FeroApi) apiProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider apiProvider) {
    return new RegisterViewModel_Factory(apiProvider);
  }

  public static RegisterViewModel newInstance(FeroApi api) {
    return new RegisterViewModel(api);
  }
}
