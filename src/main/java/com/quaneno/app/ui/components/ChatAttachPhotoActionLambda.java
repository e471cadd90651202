/*
 * Routes one no-argument callback to either onAttachPhotoConfirm or onAttachPhotoDismiss in
 * ChatAttachPhotoButtonKt, chosen by the kind given at construction. It passes along the stored
 * action and mutable state and returns Unit.
 */
package com.quaneno.app.ui.components;

import androidx.compose.runtime.MutableState;

public final class ChatAttachPhotoActionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState state;

    public ChatAttachPhotoActionLambda(kotlin.jvm.functions.Function0 action, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChatAttachPhotoButtonKt.onAttachPhotoConfirm(this.action, this.state);
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0 lands here, so 1 and 5 behave the same.
            default:
                ChatAttachPhotoButtonKt.onAttachPhotoDismiss(this.action, this.state);
                return kotlin.Unit.INSTANCE;
        }
    }

}
