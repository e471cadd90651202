/*
 * Builds one of three cache-related objects, chosen by an index fixed at construction: an
 * in-memory cache sized from the device heap limit, a 100 MiB disk cache in a folder under the app
 * cache directory, or whatever BitmapMath.fromContext returns for any other index. Each invoke()
 * call builds a fresh object, so a caller that wants one shared cache must keep the result.
 */
package app.di;

import android.app.ActivityManager;
import android.content.Context;

import disk.DiskCache;
import files.FileSystem;
import files.LocalFileSystem;
import files.Path;
import functions.Action;
import imaging.BitmapMath;
import memory.MemoryCache;
import memory.SizedCache;
import pathutil.FileSystemFactory;
import text.StringUtils;
import tracking.LruTracker;

import java.io.File;

public final class CacheProvider implements Action {

    public final Context context;

    /**
     * Selects the branch in invoke(): 0 is the memory cache, 1 the disk cache, and any other
     * value, negatives included, the default branch.
     */
    public final int index;

    public CacheProvider(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object invoke() {
            switch (index) {
                case 0:
                    {
                        LruTracker tracker = new LruTracker();
                        // Fallback heap limit in megabytes, kept if the ActivityManager lookup
                        // throws.
                        int memoryClass = 256;
                        try {
                            ActivityManager manager = (ActivityManager) context.getSystemService(ActivityManager.class);
                            // 0x100000 is the large heap application flag
                            memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                    : manager.getMemoryClass();
                        } catch (Exception e) {}
                        // The budget is 20% of the heap limit in bytes. A 256 MB limit gives 0.2 ×
                        // 268435456 = 53687091.2, truncated to 53687091 bytes. The same tracker
                        // instance goes to both the sized cache and the memory cache.
                        SizedCache sizedCache = new SizedCache((long) (0.2 * (memoryClass * 1048576L)), tracker);
                        return new MemoryCache(sizedCache, tracker);
                    }
                case 1:
                    {
                        LocalFileSystem fileSystem = FileSystem.SYSTEM;
                        String separator = Path.DIRECTORY_SEPARATOR;
                        File cacheDir = context.getCacheDir();
                        File file = new File("image_cache");
                        String path = file.getPath();
                        char separatorChar = File.separatorChar;
                        // length of the root part of the path, zero when the path is relative
                        int separatorIndex = StringUtils.indexOf(path, separatorChar, 0, 4);
                        // Root length with '/' as separator: "//h/s/x" gives hostEnd 3, shareEnd 5
                        // and root 6. "/x" gives 1, "C:/x" gives 3 and "C:" gives 2. "image_cache"
                        // has no separator or colon, so it gives 0.
                        int rootLength;
                        if (separatorIndex == 0) {
                            if (path.length() > 1 && path.charAt(1) == separatorChar) {
                                int hostEnd = StringUtils.indexOf(path, separatorChar, 2, 4);
                                if (hostEnd >= 0) {
                                    int shareEnd = StringUtils.indexOf(path, separatorChar, hostEnd + 1, 4);
                                    rootLength = shareEnd >= 0 ? shareEnd + 1 : path.length();
                                } else {
                                    rootLength = 1;
                                }
                            } else {
                                rootLength = 1;
                            }
                        } else {
                            rootLength = separatorIndex > 0 && path.charAt(separatorIndex - 1) == ':' ? separatorIndex + 1
                                    : separatorIndex == -1 && StringUtils.endsWith(path, ':') ? path.length() : 0;
                        }
                        // a relative path is resolved against the cache directory
                        if (rootLength <= 0) {
                            // A separator is added only when the base is non-empty and has no
                            // trailing one. So "/cache" becomes "/cache/image_cache", and
                            // "/cache/" does not get a doubled separator.
                            String base = cacheDir.toString();
                            file = base.length() != 0 && !StringUtils.endsWith(base, separatorChar)
                                    ? new File(base + separatorChar + file) : new File(base + file);
                        }
                        Path directory = FileSystemFactory.toPath(file);
                        // 104857600 bytes is 100 MiB, the size handed to DiskCache.
                        return new DiskCache(104857600L, fileSystem, directory);
                    }
                default:
                    return BitmapMath.fromContext(context);
            }
    }
}
