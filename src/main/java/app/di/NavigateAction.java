/*
 * Implements one Kotlin Function1 whose behaviour is picked by an integer index fixed at
 * construction, so a single class serves as many navigation callbacks bound to one NavController.
 * Indexes 0 to 5, and every index outside 0 to 12, configure a NavOptionsBuilder to pop the whole
 * graph, inclusive and without saving state. Indexes 6 and 8 to 12 build a route string from the
 * argument and navigate to it. Index 7 writes a string into the saved state of the nearest earlier
 * non-graph back stack entry. Each index casts its argument to a different type, so a caller
 * passing the wrong type gets a ClassCastException.
 */
package app.di;

import android.net.Uri;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;
import java.util.UUID;

/**
 * Every branch returns Unit.INSTANCE, because Function1 must yield a value even when a callback
 * only has side effects.
 */
public final class NavigateAction implements Function1 {
    public final NavController navigator;

    /**
     * The index is final and only read in invoke; any value other than 6 to 12 behaves like the
     * pop-to-graph options of indexes 0 to 5.
     */
    public NavigateAction(NavController appNavigator, int i) {
        this.index = i;
        this.navigator = appNavigator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                NavOptionsBuilder popUpTo = (NavOptionsBuilder) obj;
                NavController appNavigator = this.navigator;
                // Popping up to the graph's own id with inclusive set removes every entry of that
                // graph, so the destination navigated to with these options becomes the only
                // entry. setSaveState(false) discards the popped entries' state so it cannot be
                // restored later.
                popUpTo.popUpTo(appNavigator.getGraph().getId(), options -> {
                    options.setInclusive(true);
                    options.setSaveState(false);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            case 1: {
                NavOptionsBuilder popUpTo = (NavOptionsBuilder) obj;
                NavController appNavigator = this.navigator;
                popUpTo.popUpTo(appNavigator.getGraph().getId(), options -> {
                    options.setInclusive(true);
                    options.setSaveState(false);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            case 2: {
                NavOptionsBuilder popUpTo = (NavOptionsBuilder) obj;
                NavController appNavigator = this.navigator;
                popUpTo.popUpTo(appNavigator.getGraph().getId(), options -> {
                    options.setInclusive(true);
                    options.setSaveState(false);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            case 3: {
                NavOptionsBuilder popUpTo = (NavOptionsBuilder) obj;
                NavController appNavigator = this.navigator;
                popUpTo.popUpTo(appNavigator.getGraph().getId(), options -> {
                    options.setInclusive(true);
                    options.setSaveState(false);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            case 4: {
                NavOptionsBuilder popUpTo = (NavOptionsBuilder) obj;
                NavController appNavigator = this.navigator;
                popUpTo.popUpTo(appNavigator.getGraph().getId(), options -> {
                    options.setInclusive(true);
                    options.setSaveState(false);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            case 5: {
                NavOptionsBuilder popUpTo = (NavOptionsBuilder) obj;
                NavController appNavigator = this.navigator;
                popUpTo.popUpTo(appNavigator.getGraph().getId(), options -> {
                    options.setInclusive(true);
                    options.setSaveState(false);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            case 6: {
                NavController appNavigator = this.navigator;
                Unit unit = Unit.INSTANCE;
                String resourceId = (String) obj;
                // The id is appended as given, so an argument of "42" navigates to "topic/42".
                appNavigator.navigate("topic/" + resourceId);
                return unit;
            }
            case 7: {
                NavController appNavigator = this.navigator;
                Unit unit = Unit.INSTANCE;
                String code = (String) obj;
                // Hand the value back to the previous non-graph entry on the back stack.
                Iterator it = CollectionsKt.reversed(appNavigator.getCurrentBackStack().getValue()).iterator();
                // The reversed list starts at the current top entry, and skipping it makes the
                // search begin one entry below. On an empty stack nothing is skipped and the loop
                // below finds nothing.
                if (it.hasNext()) {
                    it.next();
                }
                Iterator entries = SequencesKt.asSequence(it).iterator();
                Object candidate;
                // Graph entries hold nested graphs rather than screens, so the loop keeps walking
                // down past them. If only graph entries remain, candidate ends as null.
                do {
                    if (!entries.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = entries.next();
                } while (((NavBackStackEntry) candidate).getDestination() instanceof NavGraph);
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) candidate;
                // With no suitable entry the value is silently dropped. This branch never pops or
                // navigates; it only stores the result.
                if (navBackStackEntry != null) {
                    SavedStateHandle savedStateHandle = navBackStackEntry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        // The receiving screen must read the same key from its SavedStateHandle to
                        // see the value.
                        savedStateHandle.set("selectedTeacherId", code);
                    }
                }
                return unit;
            }
            case 8: {
                NavController appNavigator = this.navigator;
                Unit unit = Unit.INSTANCE;
                String email = (String) obj;
                // The email is encoded before it is placed in the query. Case 10 builds the
                // identical route.
                appNavigator.navigate("verifyEmailCode?email=" + Uri.encode(email));
                return unit;
            }
            case 9: {
                NavController appNavigator = this.navigator;
                Unit unit = Unit.INSTANCE;
                UUID sessionId = (UUID) obj;
                // UUID.toString yields the hyphenated 36-character form, which needs no encoding.
                // The "?help=true" suffix is the only difference from index 11's chat route.
                appNavigator.navigate("chat/" + sessionId + "?help=true");
                return unit;
            }
            case 10: {
                NavController appNavigator = this.navigator;
                Unit unit = Unit.INSTANCE;
                String email = (String) obj;
                appNavigator.navigate("verifyEmailCode?email=" + Uri.encode(email));
                return unit;
            }
            case 11: {
                NavController appNavigator = this.navigator;
                Unit unit = Unit.INSTANCE;
                UUID sessionId = (UUID) obj;
                appNavigator.navigate("chat/" + sessionId);
                return unit;
            }
            case 12: {
                NavController appNavigator = this.navigator;
                Unit unit = Unit.INSTANCE;
                String email = (String) obj;
                // Uses the same encoding as index 8, but on the reset-password code route.
                appNavigator.navigate("resetPasswordCode?email=" + Uri.encode(email));
                return unit;
            }
            default: {
                // Negative indexes and indexes above 12 land here and act exactly like 0 to 5.
                NavOptionsBuilder popUpTo = (NavOptionsBuilder) obj;
                NavController appNavigator = this.navigator;
                popUpTo.popUpTo(appNavigator.getGraph().getId(), options -> {
                    options.setInclusive(true);
                    options.setSaveState(false);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
        }
    }


    public final int index;
}
