/*
 * Builds TeacherPickerViewModel objects from four Providers. create stores the api, session,
 * preferences store and model repository providers, and each get call pulls one value from each
 * provider and passes all four to newInstance, which constructs a new view model. The factory
 * itself keeps no other state.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.ModelRepository;
import com.quaneno.app.data.SessionStore;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TeacherPickerViewModel_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider sessionProvider;

  private final Provider appPrefsDataStoreProvider;

  private final Provider modelRepositoryProvider;

  // Private, so create is the only way for other classes to obtain a factory.
  private TeacherPickerViewModel_Factory(Provider apiProvider,
      Provider sessionProvider,
      Provider appPrefsDataStoreProvider,
      Provider modelRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appPrefsDataStoreProvider = appPrefsDataStoreProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
  }

  @Override
  public TeacherPickerViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the order api,
    // session, preferences, repository; if one yields the wrong type, its cast throws
    // ClassCastException and the providers after it are not called.
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get(), (AppPreferencesDataStore) appPrefsDataStoreProvider.get(), (ModelRepository) modelRepositoryProvider.get());
  }

  public static TeacherPickerViewModel_Factory create(Provider apiProvider,
      Provider sessionProvider,
      Provider appPrefsDataStoreProvider,
      Provider modelRepositoryProvider) {
    return new TeacherPickerViewModel_Factory(apiProvider, sessionProvider, appPrefsDataStoreProvider, modelRepositoryProvider);
  }

  public static TeacherPickerViewModel newInstance(FeroApi api, SessionStore session,
      AppPreferencesDataStore appPrefsDataStore, ModelRepository modelRepository) {
    // The argument order must match the TeacherPickerViewModel constructor's parameter order.
    return new TeacherPickerViewModel(api, session, appPrefsDataStore, modelRepository);
  }
}
