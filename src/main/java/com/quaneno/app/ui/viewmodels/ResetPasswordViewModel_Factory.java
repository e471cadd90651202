package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import di.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordViewModel_Factory implements InstanceProvider {
  private final InstanceProvider apiProvider;

  private ResetPasswordViewModel_Factory(InstanceProvider apiProvider) {
    this.apiProvider = apiProvider;
  }

  // Builds a new ResetPasswordViewModel on each call. The FeroApi cast throws ClassCastException
  // if the provider returns the wrong type.
  @Override
  public ResetPasswordViewModel get() {
    return newInstance((FeroApi) apiProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(InstanceProvider apiProvider) {
    return new ResetPasswordViewModel_Factory(apiProvider);
  }

  public static ResetPasswordViewModel newInstance(FeroApi api) {
    return new ResetPasswordViewModel(api);
  }
}
