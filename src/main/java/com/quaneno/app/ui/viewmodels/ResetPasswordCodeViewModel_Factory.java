/*
 * Builds ResetPasswordCodeViewModel objects: create wraps a Provider, and each get call pulls an
 * api from it and passes it to newInstance, which constructs a new view model.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordCodeViewModel_Factory implements Provider {
  private final Provider apiProvider;

  private ResetPasswordCodeViewModel_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ResetPasswordCodeViewModel get() {
    // The cast throws ClassCastException if the provider yields something other than a FeroApi.
    return newInstance((FeroApi) apiProvider.get());
  }

  public static ResetPasswordCodeViewModel_Factory create(Provider apiProvider) {
    return new ResetPasswordCodeViewModel_Factory(apiProvider);
  }

  public static ResetPasswordCodeViewModel newInstance(FeroApi api) {
    return new ResetPasswordCodeViewModel(api);
  }
}
