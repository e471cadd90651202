package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.ModelRepository;
import com.quaneno.app.data.SessionStore;
import di.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TeacherPickerViewModel_Factory implements InstanceProvider {
  private final InstanceProvider apiProvider;

  private final InstanceProvider sessionProvider;

  private final InstanceProvider appPrefsDataStoreProvider;

  private final InstanceProvider modelRepositoryProvider;

  private TeacherPickerViewModel_Factory(InstanceProvider apiProvider,
      InstanceProvider sessionProvider,
      InstanceProvider appPrefsDataStoreProvider,
      InstanceProvider modelRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appPrefsDataStoreProvider = appPrefsDataStoreProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
  }

  // Each call makes a new TeacherPickerViewModel and queries all four providers in constructor
  // order. Any provider returning the wrong type throws ClassCastException before construction.
  @Override
  public TeacherPickerViewModel get() {
    return newInstance((FeroApi) apiProvider.get(), (SessionStore) sessionProvider.get(), (AppPreferencesDataStore) appPrefsDataStoreProvider.get(), (ModelRepository) modelRepositoryProvider.get());
  }

  // Argument order must match the constructor: api, session, prefs store, model repository.
  // Swapping two providers still compiles but fails at get().
  public static TeacherPickerViewModel_Factory create(InstanceProvider apiProvider,
      InstanceProvider sessionProvider,
      InstanceProvider appPrefsDataStoreProvider,
      InstanceProvider modelRepositoryProvider) {
    return new TeacherPickerViewModel_Factory(apiProvider, sessionProvider, appPrefsDataStoreProvider, modelRepositoryProvider);
  }

  public static TeacherPickerViewModel newInstance(FeroApi api, SessionStore session,
      AppPreferencesDataStore appPrefsDataStore, ModelRepository modelRepository) {
    return new TeacherPickerViewModel(api, session, appPrefsDataStore, modelRepository);
  }
}
