/*
 * Builds an AudioTranscriptionUseCase from injected providers for the API, the OkHttp client and
 * the session store. create only stores the providers. Each get call asks all three providers for
 * a value and hands them to newInstance, so every call yields a new use case, while whether its
 * dependencies are shared is up to the providers.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases;

import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.SessionStore;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class AudioTranscriptionUseCase_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider httpClientProvider;

  private final Provider sessionProvider;

  private AudioTranscriptionUseCase_Factory(Provider apiProvider, Provider httpClientProvider,
      Provider sessionProvider) {
    this.apiProvider = apiProvider;
    this.httpClientProvider = httpClientProvider;
    this.sessionProvider = sessionProvider;
  }

  public static AudioTranscriptionUseCase_Factory create(Provider apiProvider,
      Provider httpClientProvider, Provider sessionProvider) {
    return new AudioTranscriptionUseCase_Factory(apiProvider, httpClientProvider, sessionProvider);
  }

  public static AudioTranscriptionUseCase newInstance(FeroApi api, OkHttpClient httpClient,
      SessionStore session) {
    return new AudioTranscriptionUseCase(api, httpClient, session);
  }

  @Override
  public AudioTranscriptionUseCase get() {
    // The providers are raw, so a provider that supplies the wrong type fails only here, with a
    // ClassCastException.
    return newInstance((FeroApi) apiProvider.get(), (OkHttpClient) httpClientProvider.get(), (SessionStore) sessionProvider.get());
  }
}
