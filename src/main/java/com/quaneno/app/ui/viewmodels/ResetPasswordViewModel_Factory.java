/*
 * Builds ResetPasswordViewModel objects: create wraps a Provider, and each get call pulls an api
 * from it and passes it to newInstance, which constructs a new view model.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordViewModel_Factory implements Provider {
  private final Provider apiProvider;

  private ResetPasswordViewModel_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // The cast throws ClassCastException if the provider yields something other than a FeroApi.
    return newInstance((FeroApi) apiProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(Provider apiProvider) {
    return new ResetPasswordViewModel_Factory(apiProvider);
  }

  public static ResetPasswordViewModel newInstance(FeroApi api) {
    return new ResetPasswordViewModel(api);
  }
}
