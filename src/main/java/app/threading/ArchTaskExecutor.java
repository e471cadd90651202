/*
 * Holds one process-wide instance, created on the first getInstance call, and each instance owns a
 * DefaultTaskExecutor.
 */
package app.threading;

import util.BitmapMath;

/**
 * Lazily created singleton that holds the default task executor.
 */
public final class ArchTaskExecutor extends BitmapMath {
    public static volatile ArchTaskExecutor sInstance;

    public final DefaultTaskExecutor mDefaultTaskExecutor = new DefaultTaskExecutor();

    /**
     * The unlocked read serves every call after creation. The second null check under the class
     * lock stops racing first callers from building two instances, and volatile makes the new
     * instance visible to them.
     */
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }
}
