package modules;

import android.content.Context;

/**
 * Holds the application context that the singleton component hands to what it builds.
 */
public final class AppModule {

    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
