package app.di;

/**
 * The application's component type, which FeroApplication casts its generated component to.
 */
public interface ApplicationComponent {
}
