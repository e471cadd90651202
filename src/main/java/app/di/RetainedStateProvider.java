/*
 * Returns a new retained lifecycle on each get(). ActivityRetainedComponent wraps it in
 * DoubleCheck to keep a single one.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

public final class RetainedStateProvider implements Provider {

    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
