package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import di.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterViewModel_Factory implements InstanceProvider {
  private final InstanceProvider apiProvider;

  private RegisterViewModel_Factory(InstanceProvider apiProvider) {
    this.apiProvider = apiProvider;
  }

  // Builds a fresh RegisterViewModel on each call. A provider returning anything but a FeroApi
  // fails with ClassCastException.
  @Override
  public RegisterViewModel get() {
    return newInstance((FeroApi) apiProvider.get());
  }

  public static RegisterViewModel_Factory create(InstanceProvider apiProvider) {
    return new RegisterViewModel_Factory(apiProvider);
  }

  public static RegisterViewModel newInstance(FeroApi api) {
    return new RegisterViewModel(api);
  }
}
