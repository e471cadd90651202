/*
 * Constructs one view model per get() call, chosen by the id fixed at construction from the
 * fourteen ids that ViewModelComponent assigns. Constructor arguments come from the singleton
 * component's DoubleCheck providers, so every view model shares one API proxy, session store,
 * preferences store and set of repositories. Nothing is cached here, so each call returns a new
 * view model.
 */
package app.di;

import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.data.BookRepository;
import com.quaneno.app.data.FeroApi;
import com.quaneno.app.data.GradeRepository;
import com.quaneno.app.data.ModelRepository;
import com.quaneno.app.data.ProgressRepository;
import com.quaneno.app.data.SessionStore;
import com.quaneno.app.data.UserRepository;
import com.quaneno.app.ui.viewmodels.AccountViewModel;
import com.quaneno.app.ui.viewmodels.BooksViewModel;
import com.quaneno.app.ui.viewmodels.ChatViewModel;
import com.quaneno.app.ui.viewmodels.ContactUsViewModel;
import com.quaneno.app.ui.viewmodels.ExamViewModel;
import com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel;
import com.quaneno.app.ui.viewmodels.LoginViewModel;
import com.quaneno.app.ui.viewmodels.ProgressViewModel;
import com.quaneno.app.ui.viewmodels.RecentChatViewModel;
import com.quaneno.app.ui.viewmodels.RegisterViewModel;
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel;
import com.quaneno.app.ui.viewmodels.ResetPasswordViewModel;
import com.quaneno.app.ui.viewmodels.TeacherPickerViewModel;
import com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel;
import com.quaneno.app.ui.viewmodels.chat.usecases.AudioTranscriptionUseCase;
import com.quaneno.app.ui.viewmodels.chat.usecases.ImageUploadUseCase;
import com.quaneno.app.ui.viewmodels.chat.usecases.MessageStateUseCase;
import com.quaneno.app.ui.viewmodels.chat.usecases.SendMessageUseCase;
import com.quaneno.app.ui.viewmodels.chat.usecases.SessionManagementUseCase;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ViewModelProvider implements Provider {

    public final SingletonComponent singletonCImpl;

    /**
     * Used by the chat case, which takes the SavedStateHandle from it and reads singletons through
     * its singletonCImpl, the same component as the field above.
     */
    public final ViewModelComponent viewModelCImpl;

    /**
     * Selects the branch in get(). Ids 0 to 13 are handled; any other id throws AssertionError.
     */
    public final int providerId;

    public ViewModelProvider(SingletonComponent singletonCImpl,
             ViewModelComponent viewModelCImpl, int providerId) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
            switch (providerId) {
                case 0:
                        // Argument order must follow each constructor's parameters. A provider
                        // whose object has the wrong type fails at the cast with
                        // ClassCastException when get() runs.
                        return new AccountViewModel((FeroApi) singletonCImpl.feroApi.get(), (SessionStore) singletonCImpl.sessionStore.get(), (AppPreferencesDataStore) singletonCImpl.appPreferencesDataStore.get(), (UserRepository) singletonCImpl.userRepository.get());
                case 1:
                        // The books view model needs three repositories plus the API proxy and
                        // session store; any of these not yet built is created on this call.
                        return new BooksViewModel((FeroApi) singletonCImpl.feroApi.get(), (SessionStore) singletonCImpl.sessionStore.get(), (BookRepository) singletonCImpl.bookRepository.get(), (ModelRepository) singletonCImpl.modelRepository.get(), (GradeRepository) singletonCImpl.gradeRepository.get());
                case 2:
                        // The chat view model gets five newly built use-case objects per call.
                        // Their API proxy, OkHttpClient (from the retrofit provider), stores and
                        // repositories are the shared singletons. The component's handle goes
                        // last.
                        return new ChatViewModel(singletonCImpl.appModule.context, (FeroApi) singletonCImpl.feroApi.get(), (SessionStore) singletonCImpl.sessionStore.get(), (AppPreferencesDataStore) singletonCImpl.appPreferencesDataStore.get(), (BookRepository) singletonCImpl.bookRepository.get(), (GradeRepository) singletonCImpl.gradeRepository.get(), (UserRepository) singletonCImpl.userRepository.get(), new SendMessageUseCase((FeroApi) viewModelCImpl.singletonCImpl.feroApi.get(), (OkHttpClient) viewModelCImpl.singletonCImpl.retrofit.get(), (SessionStore) viewModelCImpl.singletonCImpl.sessionStore.get()), new ImageUploadUseCase(), new AudioTranscriptionUseCase((FeroApi) viewModelCImpl.singletonCImpl.feroApi.get(), (OkHttpClient) viewModelCImpl.singletonCImpl.retrofit.get(), (SessionStore) viewModelCImpl.singletonCImpl.sessionStore.get()), new SessionManagementUseCase((FeroApi) viewModelCImpl.singletonCImpl.feroApi.get(), (SessionStore) viewModelCImpl.singletonCImpl.sessionStore.get(), (AppPreferencesDataStore) viewModelCImpl.singletonCImpl.appPreferencesDataStore.get(), (UserRepository) viewModelCImpl.singletonCImpl.userRepository.get(), (BookRepository) viewModelCImpl.singletonCImpl.bookRepository.get(), (GradeRepository) viewModelCImpl.singletonCImpl.gradeRepository.get(), (ModelRepository) viewModelCImpl.singletonCImpl.modelRepository.get()), new MessageStateUseCase(), viewModelCImpl.owner);
                case 3:
                        return new ContactUsViewModel((FeroApi) singletonCImpl.feroApi.get(), (SessionStore) singletonCImpl.sessionStore.get());
                case 4:
                        // The exam view model takes no dependencies.
                        return new ExamViewModel();
                case 5:
                        return new ForgotPasswordViewModel((FeroApi) singletonCImpl.feroApi.get());
                case 6:
                        return new LoginViewModel((FeroApi) singletonCImpl.feroApi.get(), (SessionStore) singletonCImpl.sessionStore.get());
                case 7:
                        // Reads the progress repository, which resolves the API proxy, session
                        // store, book repository and grade repository on its first use.
                        return new ProgressViewModel((ProgressRepository) singletonCImpl.progressRepository.get());
                case 8:
                        return new RecentChatViewModel((FeroApi) singletonCImpl.feroApi.get(), (SessionStore) singletonCImpl.sessionStore.get());
                case 9:
                        return new RegisterViewModel((FeroApi) singletonCImpl.feroApi.get());
                case 10:
                        return new ResetPasswordCodeViewModel((FeroApi) singletonCImpl.feroApi.get());
                case 11:
                        return new ResetPasswordViewModel((FeroApi) singletonCImpl.feroApi.get());
                case 12:
                        return new TeacherPickerViewModel((FeroApi) singletonCImpl.feroApi.get(), (SessionStore) singletonCImpl.sessionStore.get(), (AppPreferencesDataStore) singletonCImpl.appPreferencesDataStore.get(), (ModelRepository) singletonCImpl.modelRepository.get());
                case 13:
                        return new VerifyEmailCodeViewModel((FeroApi) singletonCImpl.feroApi.get(), (SessionStore) singletonCImpl.sessionStore.get());
                default:
                    // Reached only for an id outside 0 to 13; the id becomes the error message.
                    throw new AssertionError(providerId);
            }
    }
}
