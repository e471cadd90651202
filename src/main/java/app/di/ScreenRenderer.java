/*
 * Implements a four-argument composable lambda that renders one screen per navigation destination,
 * choosing the screen by an index fixed at construction. Each branch casts the third argument to
 * the composer. Branches whose route carries arguments read them from the back stack entry in the
 * second argument and substitute an empty string when an argument is missing. Callbacks are built
 * from the shared navigator and cached in the composition, so recompositions reuse the same
 * instances until the navigator changes. Any throwable, including the checked one URLDecoder
 * declares, leaves through rethrow as if unchecked.
 */
package app.di;

import android.os.BaseBundle;

import com.quaneno.app.ui.screens.ContactUsScreenKt;
import com.quaneno.app.ui.screens.CreditPlansScreenKt;
import com.quaneno.app.ui.screens.ForgotPasswordScreenKt;
import com.quaneno.app.ui.screens.HowToUseScreenKt;
import com.quaneno.app.ui.screens.LoginScreenKt;
import com.quaneno.app.ui.screens.ModeInfoScreenKt;
import com.quaneno.app.ui.screens.ProgressDashboardScreenKt;
import com.quaneno.app.ui.screens.ProgressInfoScreenKt;
import com.quaneno.app.ui.screens.RecentChatScreenKt;
import com.quaneno.app.ui.screens.ReferralScreenKt;
import com.quaneno.app.ui.screens.RegisterScreenKt;
import com.quaneno.app.ui.screens.ResetPasswordCodeScreenKt;
import com.quaneno.app.ui.screens.ResetPasswordScreenKt;
import com.quaneno.app.ui.screens.TopicDetailScreenKt;
import com.quaneno.app.ui.screens.VerifyEmailCodeScreenKt;

import core.Unit;

import db.ItemCallback;

import functions.Action;
import functions.Action2;
import functions.Callback3;
import functions.ComposeLambda4;
import functions.SuspendBlock2;

import navigation.AppNavigator;
import navigation.NavBackStackEntry;

import runtime.ComposerEmptyMarker;
import runtime.ComposerImpl;
import runtime.ComposerKt;

import java.net.URLDecoder;

/**
 * No branch reads the first or fourth argument; only the back stack entry and the composer are
 * used.
 */
public final class ScreenRenderer implements ComposeLambda4 {
    /**
     * Values 0 to 13 select a specific screen; any other value renders the credit plans screen
     * through the default branch.
     */
    public final int index;
    /**
     * The navigator is captured by every callback built below and also serves as the key passed to
     * composer.changed.
     */
    public final AppNavigator navigator;

    public ScreenRenderer(AppNavigator appNavigator, int i) {
        this.index = i;
        this.navigator = appNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        try {
            int repeat = this.index;
            Unit unit = Unit.INSTANCE;
            // rememberedValue returns this sentinel for a slot that has never been written, so
            // comparing against it detects the first composition.
            final ComposerEmptyMarker empty = ComposerKt.EMPTY;
            final AppNavigator appNavigator = this.navigator;
            switch (repeat) {
                case 0: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    // The composer matches cached values by call order, so each remember block
                    // must run unconditionally and in the same order on every composition.
                    // Skipping one would hand later blocks the wrong cached callback. A new
                    // instance is stored when the navigator differs from the previous composition
                    // or the slot is still empty.
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 3);
                        composer.updateRememberedValue(value);
                    }
                    Action onNavigateBack = (Action) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        value2 = new LambdaAction(appNavigator, 4);
                        composer.updateRememberedValue(value2);
                    }
                    Action onNavigateToForgot = (Action) value2;
                    boolean changedInstance3 = composer.changed(appNavigator);
                    Object value3 = composer.rememberedValue();
                    if ((changedInstance3) || value3 == empty) {
                        value3 = new LambdaAction(appNavigator, 5);
                        composer.updateRememberedValue(value3);
                    }
                    Action onNavigateToRegister = (Action) value3;
                    boolean changedInstance4 = composer.changed(appNavigator);
                    Object value4 = composer.rememberedValue();
                    if ((changedInstance4) || value4 == empty) {
                        // NavigateAction index 8 navigates to verifyEmailCode with the encoded
                        // email, so the login screen's fourth callback receives a String.
                        value4 = new NavigateAction(appNavigator, 8);
                        composer.updateRememberedValue(value4);
                    }
                    // The trailing 0 and 16 are the changed and default bitmasks. 16 is bit 4,
                    // marking the fifth parameter, passed as null, as defaulted so the callee
                    // supplies its own value.
                    LoginScreenKt.LoginScreen(onNavigateBack, onNavigateToForgot, onNavigateToRegister, (Action2) value4, null, composer, 0, 16);
                    return unit;
                }
                case 1: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new ScreenAction2(appNavigator, 7);
                        composer.updateRememberedValue(value);
                    }
                    Action onNavigateToMessage = (Action) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        value2 = new RouteAction(appNavigator, 1);
                        composer.updateRememberedValue(value2);
                    }
                    // A default mask of 4 (bit 2) marks the third parameter, passed as null, as
                    // defaulted.
                    RecentChatScreenKt.RecentChatScreen(onNavigateToMessage, (SuspendBlock2) value2, null, composer, 0, 4);
                    return unit;
                }
                case 2: {
                    NavBackStackEntry entry = (NavBackStackEntry) obj2;
                    // The argument bundle is null when the entry has no arguments; bookId then
                    // becomes an empty string, never null.
                    BaseBundle bundle = entry.arguments.bundle();
                    String bookId;
                    if (bundle == null || (bookId = bundle.getString("bookId")) == null) {
                        bookId = "";
                    }
                    BaseBundle titleBundle = entry.arguments.bundle();
                    String encodedBookTitle;
                    String bookTitle;
                    // The title is URL-decoded as UTF-8, so "Algebra%20I" or "Algebra+I" becomes
                    // "Algebra I". A malformed escape such as "%zz" makes decode throw
                    // IllegalArgumentException, which reaches the catch below and is rethrown.
                    if (titleBundle == null || (encodedBookTitle = titleBundle.getString("bookTitle")) == null
                            || (bookTitle = URLDecoder.decode(encodedBookTitle, "UTF-8")) == null) {
                        bookTitle = "";
                    }
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 0);
                        composer.updateRememberedValue(value);
                    }
                    Action action = (Action) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        // NavigateAction index 6 turns a selected topic id such as "42" into a
                        // navigation to "topic/42".
                        value2 = new NavigateAction(appNavigator, 6);
                        composer.updateRememberedValue(value2);
                    }
                    Action2 onTopicSelected = (Action2) value2;
                    boolean changedInstance3 = composer.changed(appNavigator);
                    Object value3 = composer.rememberedValue();
                    if ((changedInstance3) || value3 == empty) {
                        value3 = new LambdaAction(appNavigator, 1);
                        composer.updateRememberedValue(value3);
                    }
                    // A default mask of 32 (bit 5) marks the sixth parameter, passed as null, as
                    // defaulted.
                    ProgressDashboardScreenKt.ProgressDashboardScreen(bookId, bookTitle, action, onTopicSelected, (Action) value3, null, composer, 0, 32);
                    return unit;
                }
                case 3: {
                    NavBackStackEntry entry = (NavBackStackEntry) obj2;
                    BaseBundle bundle = entry.arguments.bundle();
                    String topicId;
                    // A missing topicId gives an empty string, so the detail screen is still
                    // composed rather than failing here.
                    if (bundle == null || (topicId = bundle.getString("topicId")) == null) {
                        topicId = "";
                    }
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 29);
                        composer.updateRememberedValue(value);
                    }
                    Action action = (Action) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        value2 = new RouteAction(appNavigator, 0);
                        composer.updateRememberedValue(value2);
                    }
                    SuspendBlock2 block = (SuspendBlock2) value2;
                    boolean changedInstance3 = composer.changed(appNavigator);
                    Object value3 = composer.rememberedValue();
                    if ((changedInstance3) || value3 == empty) {
                        value3 = new ItemCallback(appNavigator, 2);
                        composer.updateRememberedValue(value3);
                    }
                    // The three callbacks are cached in separate slots, so a changed navigator
                    // rebuilds all three together.
                    TopicDetailScreenKt.TopicDetailScreen(topicId, action, block, (Callback3) value3, null, composer, 0, 16);
                    return unit;
                }
                case 4: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new ScreenAction2(appNavigator, 0);
                        composer.updateRememberedValue(value);
                    }
                    // Screens with a single callback follow the same cache-then-call order, with
                    // no default mask because they take no optional parameters.
                    ProgressInfoScreenKt.ProgressInfoScreen((Action) value, composer, 0);
                    return unit;
                }
                case 5: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 26);
                        composer.updateRememberedValue(value);
                    }
                    ModeInfoScreenKt.ModeInfoScreen((Action) value, composer, 0);
                    return unit;
                }
                case 6: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new ScreenAction2(appNavigator, 10);
                        composer.updateRememberedValue(value);
                    }
                    Action action = (Action) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        // NavigateAction index 12 navigates to resetPasswordCode with the encoded
                        // email entered on this screen.
                        value2 = new NavigateAction(appNavigator, 12);
                        composer.updateRememberedValue(value2);
                    }
                    Action2 onSendResetCode = (Action2) value2;
                    boolean changedInstance3 = composer.changed(appNavigator);
                    Object value3 = composer.rememberedValue();
                    if ((changedInstance3) || value3 == empty) {
                        value3 = new ScreenAction2(appNavigator, 11);
                        composer.updateRememberedValue(value3);
                    }
                    // A default mask of 8 (bit 3) marks the fourth parameter, passed as null, as
                    // defaulted.
                    ForgotPasswordScreenKt.ForgotPasswordScreen(action, onSendResetCode, (Action) value3, null, composer, 0, 8);
                    return unit;
                }
                case 7: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 8);
                        composer.updateRememberedValue(value);
                    }
                    HowToUseScreenKt.HowToUseScreen((Action) value, composer, 0);
                    return unit;
                }
                case 8: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 17);
                        composer.updateRememberedValue(value);
                    }
                    ReferralScreenKt.ReferralScreen((Action) value, composer, 0);
                    return unit;
                }
                case 9: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 25);
                        composer.updateRememberedValue(value);
                    }
                    Action action = (Action) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        // NavigateAction index 9 opens the chat route with "?help=true" for the
                        // session UUID the screen passes back.
                        value2 = new NavigateAction(appNavigator, 9);
                        composer.updateRememberedValue(value2);
                    }
                    ContactUsScreenKt.ContactUsScreen(action, (Action2) value2, null, composer, 0, 4);
                    return unit;
                }
                case 10: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new ScreenAction2(appNavigator, 8);
                        composer.updateRememberedValue(value);
                    }
                    Action action = (Action) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        value2 = new ScreenAction2(appNavigator, 9);
                        composer.updateRememberedValue(value2);
                    }
                    // The first argument is always an empty literal rather than a route argument.
                    // A changed mask of 6 sets the first parameter's bits to static, telling the
                    // callee that this value never changes between compositions.
                    ResetPasswordScreenKt.ResetPasswordScreen("", action, (Action) value2, null, composer, 6, 8);
                    return unit;
                }
                case 11: {
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        // NavigateAction index 10 sends the registered email to verifyEmailCode,
                        // the same route the login screen's index 8 builds.
                        value = new NavigateAction(appNavigator, 10);
                        composer.updateRememberedValue(value);
                    }
                    Action2 onRegistered = (Action2) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        value2 = new LambdaAction(appNavigator, 27);
                        composer.updateRememberedValue(value2);
                    }
                    Action callback = (Action) value2;
                    boolean changedInstance3 = composer.changed(appNavigator);
                    Object value3 = composer.rememberedValue();
                    if ((changedInstance3) || value3 == empty) {
                        value3 = new LambdaAction(appNavigator, 28);
                        composer.updateRememberedValue(value3);
                    }
                    RegisterScreenKt.RegisterScreen(onRegistered, callback, (Action) value3, null, composer, 0, 8);
                    return unit;
                }
                case 12: {
                    NavBackStackEntry entry = (NavBackStackEntry) obj2;
                    BaseBundle bundle = entry.arguments.bundle();
                    String email;
                    // The email is passed on as read from the bundle, with no URLDecoder step,
                    // unlike bookTitle in case 2.
                    if (bundle == null || (email = bundle.getString("email")) == null) {
                        email = "";
                    }
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 23);
                        composer.updateRememberedValue(value);
                    }
                    Action action = (Action) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        value2 = new LambdaAction(appNavigator, 24);
                        composer.updateRememberedValue(value2);
                    }
                    VerifyEmailCodeScreenKt.VerifyEmailCodeScreen(email, action, (Action) value2, null, composer, 0, 8);
                    return unit;
                }
                case 13: {
                    NavBackStackEntry entry = (NavBackStackEntry) obj2;
                    BaseBundle bundle = entry.arguments.bundle();
                    String email;
                    // Reads the same "email" key as case 12, falling back to an empty string when
                    // the bundle or key is missing.
                    if (bundle == null || (email = bundle.getString("email")) == null) {
                        email = "";
                    }
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 6);
                        composer.updateRememberedValue(value);
                    }
                    Action action = (Action) value;
                    boolean changedInstance2 = composer.changed(appNavigator);
                    Object value2 = composer.rememberedValue();
                    if ((changedInstance2) || value2 == empty) {
                        value2 = new LambdaAction(appNavigator, 7);
                        composer.updateRememberedValue(value2);
                    }
                    ResetPasswordCodeScreenKt.ResetPasswordCodeScreen(email, action, (Action) value2, null, composer, 0, 8);
                    return unit;
                }
                default: {
                    // Any index outside 0 to 13, including a negative one, renders this screen.
                    ComposerImpl composer = (ComposerImpl) obj3;
                    boolean changedInstance = composer.changed(appNavigator);
                    Object value = composer.rememberedValue();
                    if ((changedInstance) || value == empty) {
                        value = new LambdaAction(appNavigator, 18);
                        composer.updateRememberedValue(value);
                    }
                    CreditPlansScreenKt.CreditPlansScreen((Action) value, composer, 0);
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; it only lets the compiler
            // accept that the method ends on every path.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, including the checked one from URLDecoder, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged with
        // its type and stack trace. At the call site T is inferred as RuntimeException, so no
        // throws clause is needed.
        throw (T) thrown;
    }
}
