/*
 * Supplies view models for one SavedStateHandle. Each of fourteen ViewModelProvider fields carries
 * an id from 0 to 13 that selects which view model it builds, and getHiltViewModelMap exposes them
 * keyed by class name. The providers are not wrapped in DoubleCheck, so every get() constructs a
 * new view model, while its repositories and clients come from the shared singleton component.
 * ViewModelKeyMapProvider.build() creates each instance with the last handle it was given. No view
 * model uses assisted injection, so the assisted map is empty.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.quaneno.app.ui.viewmodels.AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.BooksViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ContactUsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ExamViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.RecentChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ResetPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.TeacherPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelComponent extends ViewModelComponentBase {

    /**
     * The same singleton component is handed to every provider here. A provider that reads it
     * directly or through viewModelCImpl therefore reaches identical singletons.
     */
    public final SingletonComponent singletonCImpl;

    /**
     * The saved-state handle for the view model being created. Only the chat view model receives
     * it, through ViewModelProvider case 2.
     */
    public final SavedStateHandle owner;

    public ViewModelComponent(SingletonComponent singletonCImpl,
             ActivityRetainedComponent activityRetainedCImpl, SavedStateHandle owner) {
        this.singletonCImpl = singletonCImpl;

        this.owner = owner;
        // These ids must match the cases in ViewModelProvider.get(): 0 account, 1 books, 2 chat, 3
        // contact-us, 4 exam, 5 forgot-password, 6 login, 7 progress, 8 recent-chat, 9 register,
        // 10 reset-code, 11 reset-password, 12 teacher-picker, 13 verify-email. A mismatched id
        // builds the wrong view model, and an id above 13 throws AssertionError.
        this.accountViewModelProvider = new ViewModelProvider(singletonCImpl, this, 0);
        this.booksViewModelProvider = new ViewModelProvider(singletonCImpl, this, 1);
        this.chatViewModelProvider = new ViewModelProvider(singletonCImpl, this, 2);
        this.contactUsViewModelProvider = new ViewModelProvider(singletonCImpl, this, 3);
        this.examViewModelProvider = new ViewModelProvider(singletonCImpl, this, 4);
        this.forgotPasswordViewModelProvider = new ViewModelProvider(singletonCImpl, this, 5);
        this.loginViewModelProvider = new ViewModelProvider(singletonCImpl, this, 6);
        this.progressViewModelProvider = new ViewModelProvider(singletonCImpl, this, 7);
        this.recentChatViewModelProvider = new ViewModelProvider(singletonCImpl, this, 8);
        this.registerViewModelProvider = new ViewModelProvider(singletonCImpl, this, 9);
        this.resetPasswordCodeViewModelProvider = new ViewModelProvider(singletonCImpl, this, 10);
        this.resetPasswordViewModelProvider = new ViewModelProvider(singletonCImpl, this, 11);
        this.teacherPickerViewModelProvider = new ViewModelProvider(singletonCImpl, this, 12);
        this.verifyEmailCodeViewModelProvider = new ViewModelProvider(singletonCImpl, this, 13);
    }

    /**
     * Each provider field is created once per component, but calling get() on it twice yields two
     * distinct view models.
     */
    public final ViewModelProvider accountViewModelProvider;

    public final ViewModelProvider booksViewModelProvider;

    public final ViewModelProvider chatViewModelProvider;

    public final ViewModelProvider contactUsViewModelProvider;

    public final ViewModelProvider examViewModelProvider;

    public final ViewModelProvider forgotPasswordViewModelProvider;

    public final ViewModelProvider loginViewModelProvider;

    public final ViewModelProvider progressViewModelProvider;

    public final ViewModelProvider recentChatViewModelProvider;

    public final ViewModelProvider registerViewModelProvider;

    public final ViewModelProvider resetPasswordCodeViewModelProvider;

    public final ViewModelProvider resetPasswordViewModelProvider;

    public final ViewModelProvider teacherPickerViewModelProvider;

    public final ViewModelProvider verifyEmailCodeViewModelProvider;

    /**
     * What HiltViewModelFactory reads: each view model's class name, from its LazyMapKey holder,
     * mapped to its provider.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The map is rebuilt on every call. MapBuilder is sized for the fourteen entries. Adding a
        // view model needs a new field, a new id in the constructor, a matching case in
        // ViewModelProvider and an entry here. The raw Provider casts drop the generic type: each
        // value is whatever ViewModelProvider.get() returns for that id.
        return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(14)
                .put(AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) accountViewModelProvider)
                .put(BooksViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) booksViewModelProvider)
                .put(ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) chatViewModelProvider)
                .put(ContactUsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) contactUsViewModelProvider)
                .put(ExamViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) examViewModelProvider)
                .put(ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) forgotPasswordViewModelProvider)
                .put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) loginViewModelProvider)
                .put(ProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) progressViewModelProvider)
                .put(RecentChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) recentChatViewModelProvider)
                .put(RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) registerViewModelProvider)
                .put(ResetPasswordCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) resetPasswordCodeViewModelProvider)
                .put(ResetPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) resetPasswordViewModelProvider)
                .put(TeacherPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) teacherPickerViewModelProvider)
                .put(VerifyEmailCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) verifyEmailCodeViewModelProvider)
                .build());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty because no view model here is built through an assisted factory; every entry comes
        // from the plain map above.
        return Collections.emptyMap();
    }
}
