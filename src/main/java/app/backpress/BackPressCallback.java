/*
 * Adapts a BackEventCallback to a BackEventHandler by forwarding each of the four back-gesture
 * callbacks to the matching handler method. Only progress events pass their event on, wrapped in a
 * WrappedBackEvent.
 */
package app.backpress;

import backdispatch.WrappedBackEvent;

import graphics.BitmapMath;

import navigation.BackEvent;
import navigation.BackEventCallback;

public final class BackPressCallback extends BackEventCallback {

    public final BackEventHandler handler;

    public BackPressCallback(BackEventHandler handler, BitmapMath bitmapMath) {
        this.handler = handler;
        this.bitmapMath = bitmapMath;
        this.enabled = false;
    }

    @Override
    public final void onBackCancelled() {
        this.handler.handleBackCancelled();
    }

    @Override
    public final void onBackCompleted() {
        this.handler.handleBackCompleted();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        WrappedBackEvent wrappedEvent = new WrappedBackEvent(backEvent);
        this.handler.handleBackProgressed(wrappedEvent);
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        // The start event's data is dropped; the handler is only told that a gesture began.
        this.handler.handleBackStarted();
    }
}
