/*
 * Fills the activity's fields from the singleton component once a Context is available. Each
 * dependency is pulled from the shared DoubleCheck providers, so the activity receives the same
 * instances as the rest of the app.
 */
package app.di;

import com.quaneno.app.MainActivity;
import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.data.BookRepository;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.ModelRepository;
import com.quaneno.app.data.SessionStore;
import com.quaneno.app.data.UserRepository;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import okhttp3.OkHttpClient;

public final class MainActivityInjector implements OnContextAvailableListener {

    public final MainActivity activity;

    public MainActivityInjector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
                    MainActivity activity = this.activity;
                    // The injected flag turns a repeated callback into a no-op, so the fields are
                    // set at most once per activity instance.
                    if (!activity.injected) {
                        activity.injected = true;
                        // The activity's generated component must be a ViewModelKeyMapProvider, or
                        // this cast throws ClassCastException. That object is the route to the
                        // singleton component.
                        SingletonComponent singletonCImpl = ((ViewModelKeyMapProvider) activity.generatedComponent()).singletonCImpl;
                        activity.api = (FeroApi) singletonCImpl.feroApi.get();
                        OkHttpClient client = (OkHttpClient) singletonCImpl.retrofit.get();
                        activity.appPreferencesStore = (AppPreferencesDataStore) singletonCImpl.appPreferencesDataStore.get();
                        activity.sessionStore = (SessionStore) singletonCImpl.sessionStore.get();
                        UserRepository userRepository = (UserRepository) singletonCImpl.userRepository.get();
                        activity.bookRepository = (BookRepository) singletonCImpl.bookRepository.get();
                        activity.modelRepository = (ModelRepository) singletonCImpl.modelRepository.get();
                    }
    }
}
