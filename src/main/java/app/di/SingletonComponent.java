/*
 * Owns the app-wide providers. Each one is a SingletonProvider with a fixed id, wrapped in
 * DoubleCheck so its object is built on the first get() and reused afterwards. Providers look one
 * another up through this component only when get() runs, so the order of the constructor's
 * assignments does not matter.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import modules.AppModule;

public final class SingletonComponent implements ApplicationComponent, dagger.hilt.components.SingletonComponent, GeneratedComponent {

    public final AppModule appModule;

    public final SingletonComponent singletonCImpl = this;

    public SingletonComponent(AppModule appModule) {
        this.appModule = appModule;
        this.retrofit = DoubleCheck.provider(new SingletonProvider(this, 1));
        this.gson = DoubleCheck.provider(new SingletonProvider(this, 2));
        this.feroApi = DoubleCheck.provider(new SingletonProvider(this, 0));
        this.appPreferencesDataStore = DoubleCheck.provider(new SingletonProvider(this, 3));
        this.sessionStore = DoubleCheck.provider(new SingletonProvider(this, 4));
        this.userRepository = DoubleCheck.provider(new SingletonProvider(this, 5));
        this.bookRepository = DoubleCheck.provider(new SingletonProvider(this, 6));
        this.modelRepository = DoubleCheck.provider(new SingletonProvider(this, 7));
        this.gradeRepository = DoubleCheck.provider(new SingletonProvider(this, 8));
        this.progressRepository = DoubleCheck.provider(new SingletonProvider(this, 9));
    }

    /**
     * Provider id 1, which yields the OkHttpClient. The API provider and the chat use cases read
     * it.
     */
    public final Provider retrofit;

    public final Provider gson;

    public final Provider feroApi;

    public final Provider appPreferencesDataStore;

    public final Provider sessionStore;

    public final Provider userRepository;

    public final Provider bookRepository;

    public final Provider modelRepository;

    public final Provider gradeRepository;

    public final Provider progressRepository;
}
