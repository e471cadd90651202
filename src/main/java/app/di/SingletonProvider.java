/*
 * Builds the app's singleton objects by numeric id: 0 is the Retrofit API proxy, 1 the
 * OkHttpClient and 2 the Gson instance. Ids 3 and 4 are the preference and session stores, 5 to 8
 * are context-backed repositories, and 9 is the progress repository. Dependencies are read back
 * through the component's DoubleCheck providers, so id 0 reuses ids 1 and 2, and id 9 reuses ids
 * 0, 4, 6 and 8, instead of building copies. The ids must match those passed in
 * SingletonComponent's constructor.
 */
package app.di;

import android.content.Context;

import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.data.BookRepository;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.GradeRepository;
import com.quaneno.app.data.MessageDtoDeserializer;
import com.quaneno.app.data.ModelRepository;
import com.quaneno.app.data.ProgressRepository;
import com.quaneno.app.data.SessionStore;
import com.quaneno.app.data.UserRepository;

import com.quaneno.app.BuildConfig;
import com.quaneno.app.data.MessageDto;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;


public final class SingletonProvider implements Provider {

    public final SingletonComponent singletonCImpl;

    /**
     * Ids 0 to 9 are handled; any other id makes get() throw AssertionError.
     */
    public final int providerId;

    public SingletonProvider(SingletonComponent singletonCImpl, int providerId) {
        this.singletonCImpl = singletonCImpl;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
            switch (providerId) {
                case 0:
                    {
                        OkHttpClient client = (OkHttpClient) singletonCImpl.retrofit.get();
                        Gson gson = (Gson) singletonCImpl.gson.get();
                        Retrofit.Builder builder = new Retrofit.Builder();
                        // Retrofit's build() requires a base URL, which is read here from
                        // BuildConfig.
                        builder.baseUrl(BuildConfig.baseUrl());
                        builder.client(client);
                        GsonConverterFactory factory = GsonConverterFactory.create(gson);
                        // The converter uses the shared Gson from id 2, so MessageDto values are
                        // parsed by MessageDtoDeserializer.
                        builder.addConverterFactory(factory);
                        return builder.build().create(FeroApi.class);
                    }
                case 1:
                    {
                        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                        // BASIC logs the request and response lines only, not headers or bodies.
                        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.interceptors().add(interceptor);
                        // Connect 15 s, read 300 s, write 30 s. A response that stalls longer than
                        // 300 s between reads fails the call.
                        builder.connectTimeout(15L, TimeUnit.SECONDS);
                        builder.readTimeout(300L, TimeUnit.SECONDS);
                        builder.writeTimeout(30L, TimeUnit.SECONDS);
                        return builder.build();
                    }
                case 2:
                    {
                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapter(MessageDto.class, new MessageDtoDeserializer());
                        return builder.create();
                    }
                case 3:
                    {
                        // Every store and repository from id 3 to id 9 takes the application
                        // module's context, which they all share.
                        Context context = singletonCImpl.appModule.context;
                        return new AppPreferencesDataStore(context);
                    }
                case 4:
                    {
                        Context context = singletonCImpl.appModule.context;
                        return new SessionStore(context);
                    }
                case 5:
                        return new UserRepository(singletonCImpl.appModule.context);
                case 6:
                        return new BookRepository(singletonCImpl.appModule.context);
                case 7:
                        return new ModelRepository(singletonCImpl.appModule.context);
                case 8:
                        return new GradeRepository(singletonCImpl.appModule.context);
                case 9:
                        // Resolves ids 0, 4, 6 and 8 first, so the one progress repository shares
                        // the API proxy, session store and repositories used elsewhere.
                        return new ProgressRepository((FeroApi) singletonCImpl.feroApi.get(), (SessionStore) singletonCImpl.sessionStore.get(), (BookRepository) singletonCImpl.bookRepository.get(), (GradeRepository) singletonCImpl.gradeRepository.get(), singletonCImpl.appModule.context);
                default:
                    throw new AssertionError(providerId);
            }
    }
}
