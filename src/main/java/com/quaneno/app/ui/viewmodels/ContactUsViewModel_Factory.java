package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;

/**
 * create() stores both sources unresolved. Each get() reads them again and returns a new
 * ContactUsViewModel.
 */
public final class ContactUsViewModel_Factory implements v9.c_2 {
  private final v9.c_2 apiProvider;

  private final v9.c_2 sessionProvider;

  private ContactUsViewModel_Factory(v9.c_2 apiProvider,
      v9.c_2 sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ContactUsViewModel get() {
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get());
  }

  public static ContactUsViewModel_Factory create(v9.c_2 apiProvider,
      v9.c_2 sessionProvider) {
    return new ContactUsViewModel_Factory(apiProvider, sessionProvider);
  }

  public static ContactUsViewModel newInstance(FeroApi api, SessionStore session) {
    return new ContactUsViewModel(api, session);
  }
}
