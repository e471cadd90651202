/*
 * Creates SendMessageUseCase instances from providers of the API, HTTP client and session store.
 * The private constructor forces callers through create, which just captures the providers. Each
 * get call resolves all three providers and builds a new use case through newInstance, which can
 * also be called directly with ready dependencies.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class SendMessageUseCase_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider httpClientProvider;

  private final Provider sessionProvider;

  private SendMessageUseCase_Factory(Provider apiProvider, Provider httpClientProvider,
      Provider sessionProvider) {
    this.apiProvider = apiProvider;
    this.httpClientProvider = httpClientProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SendMessageUseCase_Factory create(Provider apiProvider,
      Provider httpClientProvider, Provider sessionProvider) {
    return new SendMessageUseCase_Factory(apiProvider, httpClientProvider, sessionProvider);
  }

  public static SendMessageUseCase newInstance(FeroApi api, OkHttpClient httpClient,
      SessionStore session) {
    return new SendMessageUseCase(api, httpClient, session);
  }

  @Override
  public SendMessageUseCase get() {
    // The providers are resolved in the same order as newInstance's parameters; a provider of the
    // wrong type causes a ClassCastException here rather than at create time.
    return newInstance((FeroApi) apiProvider.get(), (OkHttpClient) httpClientProvider.get(), (SessionStore) sessionProvider.get());
  }
}
