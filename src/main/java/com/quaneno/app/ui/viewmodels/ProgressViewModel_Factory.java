/*
 * Builds ProgressViewModel objects from a Provider of its repository: create wraps the provider,
 * and each get call pulls a repository from it and hands it to newInstance.
 */
package com.quaneno.app.ui.viewmodels;

import com.quaneno.app.data.ProgressRepository;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  private ProgressViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProgressViewModel get() {
    // The cast throws ClassCastException if the provider yields anything other than a
    // ProgressRepository.
    return newInstance((ProgressRepository) repositoryProvider.get());
  }

  public static ProgressViewModel_Factory create(
      Provider repositoryProvider) {
    return new ProgressViewModel_Factory(repositoryProvider);
  }

  public static ProgressViewModel newInstance(ProgressRepository repository) {
    return new ProgressViewModel(repository);
  }
}
