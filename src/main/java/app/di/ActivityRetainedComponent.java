/*
 * Holds the singleton component and a lazily created retained lifecycle, and hands the same
 * lifecycle object back on every request.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {

    public final SingletonComponent singletonCImpl;

    public final ActivityRetainedComponent activityRetainedCImpl = this;

    public ActivityRetainedComponent(SingletonComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // DoubleCheck makes the first get() build one lifecycle and cache it, so every later call
        // shares that instance.
        this.retainedStateProvider = DoubleCheck.provider(new RetainedStateProvider());
    }

    public final Provider retainedStateProvider;

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) retainedStateProvider.get();
    }
}
