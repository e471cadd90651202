package app.di;

import generated.GeneratedComponent;
import lifecycle.ViewModelComponentMarker;

/**
 * Base that marks the view-model scope. It declares no members.
 */
public abstract class ViewModelComponentBase implements ViewModelComponentMarker, GeneratedComponent {
}
