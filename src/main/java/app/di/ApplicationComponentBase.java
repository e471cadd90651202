/*
 * Combines the activity injector, the view-model component builder and the view-model factory
 * entry point into one abstract base for a single implementing object.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationComponentBase implements MainActivity_GeneratedInjector, ViewModelComponentBuilder, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
}
