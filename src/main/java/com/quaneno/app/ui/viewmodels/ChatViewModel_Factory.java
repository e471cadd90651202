/*
 * Assembles ChatViewModel from thirteen providers: application context, API, session store,
 * preferences, three repositories, five chat use cases and a SavedStateHandle. The private
 * constructor stores the providers, and create() is the only outside way to build a factory. Each
 * get() pulls one object from every provider, casts each to its expected type and passes all
 * thirteen to newInstance(), which calls the ChatViewModel constructor in the same order. Nothing
 * is cached between calls, so each get() produces a separate view model. Any sharing of the use
 * cases or repositories comes from the providers themselves.
 */
package com.quaneno.app.ui.viewmodels;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.data.BookRepository;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.GradeRepository;
import com.quaneno.app.data.SessionStore;
import com.quaneno.app.data.UserRepository;
import com.quaneno.app.ui.viewmodels.chat.usecases.AudioTranscriptionUseCase;
import com.quaneno.app.ui.viewmodels.chat.usecases.ImageUploadUseCase;
import com.quaneno.app.ui.viewmodels.chat.usecases.MessageStateUseCase;
import com.quaneno.app.ui.viewmodels.chat.usecases.SendMessageUseCase;
import com.quaneno.app.ui.viewmodels.chat.usecases.SessionManagementUseCase;

public final class ChatViewModel_Factory implements javax.inject.Provider {
  /**
   * The object this provider yields is cast to Context in get(). The code accepts any Context
   * subtype, including the application context the name suggests.
   */
  private final javax.inject.Provider appContextProvider;

  private final javax.inject.Provider apiProvider;

  private final javax.inject.Provider sessionProvider;

  private final javax.inject.Provider appPrefsDataStoreProvider;

  private final javax.inject.Provider bookRepositoryProvider;

  private final javax.inject.Provider gradeRepositoryProvider;

  private final javax.inject.Provider userRepositoryProvider;

  private final javax.inject.Provider sendMessageUseCaseProvider;

  private final javax.inject.Provider imageUploadUseCaseProvider;

  private final javax.inject.Provider audioTranscriptionUseCaseProvider;

  private final javax.inject.Provider sessionManagementUseCaseProvider;

  private final javax.inject.Provider messageStateUseCaseProvider;

  /**
   * Resolved on every get() like the other twelve providers, so each view model gets whatever
   * handle this provider returns at that moment.
   */
  private final javax.inject.Provider savedStateHandleProvider;

  /**
   * Parameters are positional and all share the type javax.inject.Provider, so the compiler cannot catch two
   * swapped sources. A swap only shows up as a ClassCastException in get().
   */
  private ChatViewModel_Factory(javax.inject.Provider appContextProvider,
      javax.inject.Provider apiProvider, javax.inject.Provider sessionProvider,
      javax.inject.Provider appPrefsDataStoreProvider,
      javax.inject.Provider bookRepositoryProvider,
      javax.inject.Provider gradeRepositoryProvider,
      javax.inject.Provider userRepositoryProvider,
      javax.inject.Provider sendMessageUseCaseProvider,
      javax.inject.Provider imageUploadUseCaseProvider,
      javax.inject.Provider audioTranscriptionUseCaseProvider,
      javax.inject.Provider sessionManagementUseCaseProvider,
      javax.inject.Provider messageStateUseCaseProvider,
      javax.inject.Provider savedStateHandleProvider) {
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appPrefsDataStoreProvider = appPrefsDataStoreProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.gradeRepositoryProvider = gradeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.imageUploadUseCaseProvider = imageUploadUseCaseProvider;
    this.audioTranscriptionUseCaseProvider = audioTranscriptionUseCaseProvider;
    this.sessionManagementUseCaseProvider = sessionManagementUseCaseProvider;
    this.messageStateUseCaseProvider = messageStateUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Arguments are evaluated left to right, so appContextProvider runs first and
   * savedStateHandleProvider last. A failure in any provider, or in a cast, stops construction
   * after the earlier providers have already been called. No partially built view model is
   * returned.
   */
  @Override
  public ChatViewModel get() {
    return newInstance((Context) appContextProvider.get(), (FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get(), (AppPreferencesDataStore) appPrefsDataStoreProvider.get(), (BookRepository) bookRepositoryProvider.get(), (GradeRepository) gradeRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (SendMessageUseCase) sendMessageUseCaseProvider.get(), (ImageUploadUseCase) imageUploadUseCaseProvider.get(), (AudioTranscriptionUseCase) audioTranscriptionUseCaseProvider.get(), (SessionManagementUseCase) sessionManagementUseCaseProvider.get(), (MessageStateUseCase) messageStateUseCaseProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  /**
   * Forwards its thirteen providers unchanged and in the same order to the private constructor.
   * Callers must therefore pass them in exactly the order listed here.
   */
  public static ChatViewModel_Factory create(javax.inject.Provider appContextProvider,
      javax.inject.Provider apiProvider, javax.inject.Provider sessionProvider,
      javax.inject.Provider appPrefsDataStoreProvider,
      javax.inject.Provider bookRepositoryProvider,
      javax.inject.Provider gradeRepositoryProvider,
      javax.inject.Provider userRepositoryProvider,
      javax.inject.Provider sendMessageUseCaseProvider,
      javax.inject.Provider imageUploadUseCaseProvider,
      javax.inject.Provider audioTranscriptionUseCaseProvider,
      javax.inject.Provider sessionManagementUseCaseProvider,
      javax.inject.Provider messageStateUseCaseProvider,
      javax.inject.Provider savedStateHandleProvider) {
    return new ChatViewModel_Factory(appContextProvider, apiProvider, sessionProvider, appPrefsDataStoreProvider, bookRepositoryProvider, gradeRepositoryProvider, userRepositoryProvider, sendMessageUseCaseProvider, imageUploadUseCaseProvider, audioTranscriptionUseCaseProvider, sessionManagementUseCaseProvider, messageStateUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * The parameters have distinct declared types. Unlike the raw providers, a swap of two arguments
   * here fails to compile unless one type is assignable to the other. Callers with ready objects
   * can build a ChatViewModel through this method without any providers.
   */
  public static ChatViewModel newInstance(Context appContext, FeroApi api, SessionStore session,
      AppPreferencesDataStore appPrefsDataStore, BookRepository bookRepository,
      GradeRepository gradeRepository, UserRepository userRepository,
      SendMessageUseCase sendMessageUseCase, ImageUploadUseCase imageUploadUseCase,
      AudioTranscriptionUseCase audioTranscriptionUseCase,
      SessionManagementUseCase sessionManagementUseCase, MessageStateUseCase messageStateUseCase,
      SavedStateHandle savedStateHandle) {
    return new ChatViewModel(appContext, api, session, appPrefsDataStore, bookRepository, gradeRepository, userRepository, sendMessageUseCase, imageUploadUseCase, audioTranscriptionUseCase, sessionManagementUseCase, messageStateUseCase, savedStateHandle);
  }
}
