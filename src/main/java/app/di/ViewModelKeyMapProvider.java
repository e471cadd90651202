/*
 * Serves as both the activity's component and the builder for view-model components.
 * MainActivityInjector reaches the singleton component through it, and Hilt's view-model factory
 * asks it for the set of known view-model keys. The same instance is returned as the builder,
 * whose build() creates a ViewModelComponent. It holds the singleton and activity-retained
 * components it was created with, plus the last SavedStateHandle passed to savedStateHandle().
 * Because the builder is this shared object rather than a fresh one, the handle must be set before
 * each build().
 */
package app.di;

import com.quaneno.app.ui.viewmodels.AccountViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.BooksViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.BooksViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ChatViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ContactUsViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.ContactUsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ExamViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.ExamViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.LoginViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ProgressViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.ProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.RecentChatViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.RecentChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.RegisterViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.ResetPasswordViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.TeacherPickerViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.TeacherPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel_HiltModules;
import com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

public final class ViewModelKeyMapProvider extends ApplicationComponentBase {

    /**
     * Passed unchanged to each ViewModelComponent built here, and read by MainActivityInjector.
     */
    public final SingletonComponent singletonCImpl;

    /**
     * Passed to each ViewModelComponent built here.
     */
    public final ActivityRetainedComponent activityRetainedCImpl;

    public ViewModelKeyMapProvider(SingletonComponent singletonCImpl,
                               ActivityRetainedComponent activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Maps each of the fourteen view models' class-name keys to the Boolean its
     * KeyModule.provide() returns, and LazyClassKeyMap then answers lookups by Class.
     * getViewModelKeys keeps no copy, so a fresh map is built on every call.
     */
    public final Map<Class<?>, Boolean> createViewModelMap() {
        // These keys come from the KeyModule holders, while ViewModelComponent keys its providers
        // with the BindsModule holders, so an added view model needs an entry in both.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(14);
        builder.put(AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                AccountViewModel_HiltModules.KeyModule.provide());
        builder.put(BooksViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                BooksViewModel_HiltModules.KeyModule.provide());
        builder.put(ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                ChatViewModel_HiltModules.KeyModule.provide());
        builder.put(ContactUsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                ContactUsViewModel_HiltModules.KeyModule.provide());
        builder.put(ExamViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                ExamViewModel_HiltModules.KeyModule.provide());
        builder.put(ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                ForgotPasswordViewModel_HiltModules.KeyModule.provide());
        builder.put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                LoginViewModel_HiltModules.KeyModule.provide());
        builder.put(ProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                ProgressViewModel_HiltModules.KeyModule.provide());
        builder.put(RecentChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                RecentChatViewModel_HiltModules.KeyModule.provide());
        builder.put(RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                RegisterViewModel_HiltModules.KeyModule.provide());
        builder.put(ResetPasswordCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                ResetPasswordCodeViewModel_HiltModules.KeyModule.provide());
        builder.put(ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                ResetPasswordViewModel_HiltModules.KeyModule.provide());
        builder.put(TeacherPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                TeacherPickerViewModel_HiltModules.KeyModule.provide());
        builder.put(VerifyEmailCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                VerifyEmailCodeViewModel_HiltModules.KeyModule.provide());
        Map entries = builder.build();
        // Falls back to the shared empty map when nothing was added. Otherwise the entries are
        // wrapped read-only, so callers cannot change the key set.
        Map map = entries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(entries);
        return LazyClassKeyMap.of(map);
    }

    /**
     * Null until savedStateHandle() runs. build() passes on the current value, so a build without
     * a prior call gets null or a handle left over from an earlier build.
     */
    private SavedStateHandle savedStateHandle;

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        return createViewModelMap();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns this object, not a new builder, so every caller shares the savedStateHandle
        // field.
        return this;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Overwrites any earlier handle; returning this allows chained calls that end in build().
        savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public final dagger.hilt.android.components.ViewModelComponent build() {
        // Each call makes a new ViewModelComponent with fresh view-model providers, all sharing
        // the one singleton component.
        return new ViewModelComponent(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
}
