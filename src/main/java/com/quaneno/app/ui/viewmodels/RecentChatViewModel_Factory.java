/*
 * Builds RecentChatViewModel objects from two Providers: create stores them, and each get call
 * pulls an api and a session from them and passes both to newInstance, which constructs a new view
 * model.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecentChatViewModel_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider sessionProvider;

  private RecentChatViewModel_Factory(Provider apiProvider,
      Provider sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RecentChatViewModel get() {
    // Java evaluates arguments left to right, so apiProvider is asked before sessionProvider; a
    // wrong type from either one throws ClassCastException.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get());
  }

  public static RecentChatViewModel_Factory create(Provider apiProvider,
      Provider sessionProvider) {
    return new RecentChatViewModel_Factory(apiProvider, sessionProvider);
  }

  public static RecentChatViewModel newInstance(FeroApi api, SessionStore session) {
    return new RecentChatViewModel(api, session);
  }
}
