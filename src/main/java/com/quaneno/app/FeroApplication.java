/*
 * Sets up app-wide dependency injection, supplies the Coil image loader and starts cache cleanup
 * in the background. onCreate first calls initializeOnce. That call builds the SingletonComponent
 * from an AppModule holding this application, then runs the framework's onCreate. Only after that
 * does onCreate launch CacheCleanup on the IO dispatcher inside appScope. generatedComponent and
 * componentManager both go through the same ApplicationComponentManager, so callers share one
 * component.
 */
package com.quaneno.app;

import android.app.Application;
import android.content.Context;

import app.di.ApplicationComponent;
import app.di.SingletonComponent;
import app.filesystem.CacheCleanup;

import coil.ImageLoader;
import coil.ImageLoaderFactory;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.io.File;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import modules.AppModule;

/**
 * Application class that supplies the app-wide image loader and starts background work.
 */
public final class FeroApplication extends Application implements ImageLoaderFactory, GeneratedComponentManagerHolder {
    
    /**
     * Scope for app-wide coroutines, built from a fresh job combined with the default dispatcher.
     */
    public final CoroutineScope appScope;
    /**
     * Set by the first initializeOnce call; later calls skip the component lookup but still reach
     * super.onCreate.
     */
    public boolean initialized;
    /**
     * The lambda runs only when the manager first needs the component, and it hands this
     * application to AppModule.
     */
    public final ApplicationComponentManager dependencies = new ApplicationComponentManager(
        () -> new SingletonComponent(new AppModule(this))
    );

    public FeroApplication() {
        initialized = false;
        // A supervisor job keeps one failing child coroutine, such as a cleanup that throws, from
        // cancelling appScope or its other children.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        appScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getDefault()));
    }

    @Override
    public final void onCreate() {
        initializeOnce();

        // Launch the startup work in the application scope
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // launch returns at once and runs this coroutine on the IO dispatcher instead of the
        // scope's default one, so onCreate does not wait for the cleanup.
        BuildersKt.launch(appScope, dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> {
            CacheCleanup.executeCacheCleanup(this);
            return Unit.INSTANCE;
        });
    }
    
    /**
     * Each call builds a new loader whose memory cache takes 20% of the app's memory and whose
     * disk cache is cacheDir/image_cache, 100 MB; both are built lazily.
     */
    @Override
    public final ImageLoader newImageLoader() {
        Context context = this;
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.memoryCache(() -> new MemoryCache.Builder(context).maxSizePercent(0.2).build());
        builder.diskCache(() -> new DiskCache.Builder()
                .directory(new File(context.getCacheDir(), "image_cache"))
                .maxSizeBytes(104857600L)
                .build());
        return builder.build();
    }

    public final void initializeOnce() {
        // The flag is set before the lookup. The generatedComponent call builds the component on
        // first use, and the cast and getClass throw if the result is not an ApplicationComponent
        // or is null.
        if (!initialized) {
            initialized = true;
            ((ApplicationComponent) dependencies.generatedComponent()).getClass();
        }
        // super.onCreate sits outside the guard, so it runs on every call, after the component
        // exists.
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return dependencies.generatedComponent();
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        return dependencies;
    }

    public static final int INITIAL_FLAG = 0;
}
