/*
 * Registers and unregisters a BackEventHandler with whichever dispatcher was supplied. The
 * NavigationDispatcher is preferred, and the ActionHolder's dispatcher is the fallback. The
 * constructor requires at least one of them to be non-null, so the "Unreachable" checks can be hit
 * only if that guarantee is broken. Both fields are final, so removeCallback always picks the same
 * dispatcher that addCallback used.
 */
package app.backpress;

import backdispatch.ActionHolder;
import backdispatch.BackCallback;
import backdispatch.BackCallbackAdapter;
import backdispatch.CallbackRelay;
import backdispatch.ExamAnswerCallback;

import dispatcher.NavigationDispatcher;

import runtime.CoroutineIntrinsics;

public final class NavigationBackHandler {
    public final NavigationDispatcher navigationDispatcher;
    public final ActionHolder backPressedDispatcher;

    public NavigationBackHandler(NavigationDispatcher navigationDispatcher, ActionHolder actionHolder) {
        this.navigationDispatcher = navigationDispatcher;
        this.backPressedDispatcher = actionHolder;
        // The ternary yields null only when both dispatchers are null; failRequirement is expected
        // to throw, and the following throw null ensures the constructor cannot complete either
        // way.
        if ((navigationDispatcher == null ? actionHolder : navigationDispatcher) == null) {
            CoroutineIntrinsics.failRequirement("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
            throw null;
        }
    }

    public final void addCallback(BackEventHandler handler) {
        NavigationDispatcher navigationDispatcher = this.navigationDispatcher;
        if (navigationDispatcher != null) {
            NavigationDispatcher.addCallback(navigationDispatcher, (BackPressCallback) handler.navigationCallback);
            return;
        }
        ActionHolder actionHolder = this.backPressedDispatcher;
        if (actionHolder != null) {
            // Fallback path: the handler's back callback is wrapped in a CallbackRelay and then an
            // ExamAnswerCallback, that wrapper is recorded in the callback's registrations list,
            // and it is added to the dispatcher reached through the ActionHolder's navigation
            // holder.
            BackCallback lifecycleOwner = (BackCallbackAdapter) handler.backCallback;
            CallbackRelay callbackRelay = new CallbackRelay(null, lifecycleOwner);
            ExamAnswerCallback onBackPressedCallback = new ExamAnswerCallback(lifecycleOwner, callbackRelay);
            lifecycleOwner.registrations.add(onBackPressedCallback);
            NavigationDispatcher.addCallback(actionHolder.getNavigationHolder().dispatcher, onBackPressedCallback);
            return;
        }
        CoroutineIntrinsics.failCheck("Unreachable");
    }

    public final void removeCallback(BackEventHandler handler) {
        // Mirrors addCallback's order of preference, so a handler is removed through the same
        // callback object it was registered with.
        if (this.navigationDispatcher != null) {
            ((BackPressCallback) handler.navigationCallback).remove();
        } else if (this.backPressedDispatcher != null) {
            ((BackCallbackAdapter) handler.backCallback).remove();
        } else {
            CoroutineIntrinsics.failCheck("Unreachable");
        }
    }
}
