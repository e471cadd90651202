package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import compat.HandlerCompat;

import workers.NamedThreadFactory;

import util.BitmapMath;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends BitmapMath {

    public volatile Handler mMainHandler;

    public final Object mLock = new Object();

    public DefaultTaskExecutor() {
        Executors.newFixedThreadPool(4, new NamedThreadFactory(1));
    }

    /**
     * Creates an asynchronous {@link Handler} for the given {@link Looper}.
     * <p>
     * On API 28+ this uses {@link HandlerCompat}; below that the hidden async constructor is used
     * through reflection, falling back to a plain {@link Handler} when it is unavailable.
     *
     * @param looper to use for the newly created {@link Handler}
     * @return {@link Handler} that would make asynchronous calls
     */
    public static Handler createAsync(Looper looper) {
        // On API 28 and above an async handler is created without reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerCompat.createAsync(looper);
        }
        try {
            // Uses the hidden constructor that takes Looper, Callback and an async flag; TRUE
            // makes messages asynchronous.
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class,
                    boolean.class).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // When that constructor cannot be found or used, the plain Handler is synchronous.
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            // The constructor threw, so the code falls back to a synchronous Handler here too.
            return new Handler(looper);
        }
    }
}
