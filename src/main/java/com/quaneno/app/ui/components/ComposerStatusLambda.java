/*
 * Holds one SendFailed status and a selector. b casts its three arguments, then calls the retry
 * label composable when the selector is 0 and the restore label composable for any other value.
 * Both receive the same status, scope, composer and flags.
 */
package com.quaneno.app.ui.components;

/**
 * Dispatches a send-failed status composable based on the selector.
 */
public final class ComposerStatusLambda implements ka.q_2 {
    public final int selector;
    public final ComposerStatus.SendFailed label;

    public ComposerStatusLambda(ComposerStatus.SendFailed sendFailed, int selector) {
        this.selector = selector;
        this.label = sendFailed;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        Object invoke;
        y.f1_2 screenScope = (y.f1_2) obj;
        c1.m_2 composer = (c1.m_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        if (this.selector != 0) {
            invoke = ComposerStatusAreaKt.failedRestoreLabel(this.label, screenScope, composer, intValue);
        } else {
            invoke = ComposerStatusAreaKt.failedRetryLabel(this.label, screenScope, composer, intValue);
        }
        return invoke;
    }
}
