package app.di;

import androidx.lifecycle.SavedStateHandle;

/**
 * One instance per view-model scope, tied to a single SavedStateHandle. It holds one
 * ViewModelProvider per view model.
 */
public final class ViewModelComponent extends ViewModelComponentBase {

    public final SingletonComponent singletonCImpl;

    public final SavedStateHandle owner;

    public ViewModelComponent(SingletonComponent singletonCImpl,
             ActivityRetainedComponent activityRetainedCImpl, SavedStateHandle owner) {
        this.singletonCImpl = singletonCImpl;

        // The chat provider reads owner only inside get(). Setting it here guarantees it is
        // present before any provider can be called.
        this.owner = owner;
        // Each id must match its case in ViewModelProvider.get(). Swapping two numbers makes a
        // field return the other view model, and that surfaces only at the caller's cast.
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
}
