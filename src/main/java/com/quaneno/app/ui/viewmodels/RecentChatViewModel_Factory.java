package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;
import di.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecentChatViewModel_Factory implements InstanceProvider {
  private final InstanceProvider apiProvider;

  private final InstanceProvider sessionProvider;

  private RecentChatViewModel_Factory(InstanceProvider apiProvider,
      InstanceProvider sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  // Each call builds a new RecentChatViewModel. Both providers are queried every time, api before
  // session, and a wrong type from either throws ClassCastException.
  @Override
  public RecentChatViewModel get() {
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get());
  }

  public static RecentChatViewModel_Factory create(InstanceProvider apiProvider,
      InstanceProvider sessionProvider) {
    return new RecentChatViewModel_Factory(apiProvider, sessionProvider);
  }

  public static RecentChatViewModel newInstance(FeroApi api, SessionStore session) {
    return new RecentChatViewModel(api, session);
  }
}
