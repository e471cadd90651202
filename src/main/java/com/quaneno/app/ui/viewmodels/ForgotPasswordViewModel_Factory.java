/*
 * Builds ForgotPasswordViewModel from one API provider. create() is the only public way to make
 * the factory, and each get() resolves the provider afresh and constructs a new view model through
 * newInstance().
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;

public final class ForgotPasswordViewModel_Factory implements javax.inject.Provider {
  private final javax.inject.Provider apiProvider;

  private ForgotPasswordViewModel_Factory(javax.inject.Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The raw provider returns Object; a provider that yields something other than FeroApi fails
    // here with ClassCastException.
    return newInstance((FeroApi) apiProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(javax.inject.Provider apiProvider) {
    return new ForgotPasswordViewModel_Factory(apiProvider);
  }

  public static ForgotPasswordViewModel newInstance(FeroApi api) {
    return new ForgotPasswordViewModel(api);
  }
}
