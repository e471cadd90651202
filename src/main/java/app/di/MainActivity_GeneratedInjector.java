package app.di;

/**
 * Marks the component that injects MainActivity; MainActivityInjector assigns the fields.
 */
public interface MainActivity_GeneratedInjector {
}
