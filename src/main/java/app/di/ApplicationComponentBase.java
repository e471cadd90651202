package app.di;

import generated.GeneratedComponent;
import lifecycle.ActivityRetainedComponentBuilder;
import lifecycle.ViewModelComponentBuilder;

/**
 * Base that combines the activity injector with the view-model and retained-component builder
 * interfaces. It declares no members.
 */
public abstract class ApplicationComponentBase implements MainActivity_GeneratedInjector, ViewModelComponentBuilder, ActivityRetainedComponentBuilder, GeneratedComponent {
}
