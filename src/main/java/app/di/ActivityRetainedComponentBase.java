package app.di;

import components.ActivityComponentMarker;
import components.ActivityRetainedComponentMarker;
import generated.GeneratedComponent;
import retained.ActivityRetainedLifecycle;

/**
 * Base that ties the retained component to the retained lifecycle and activity markers. It
 * declares no members.
 */
public abstract class ActivityRetainedComponentBase implements ActivityRetainedLifecycle, ActivityRetainedComponentMarker, ActivityComponentMarker, GeneratedComponent {
}
