/*
 * Both kinds act on the MutableState passed in at construction: kind 0 calls expandMenu and any
 * other kind calls collapseMenu, so two instances sharing one state can open and close the same
 * menu.
 */
package com.quaneno.app.ui.components;

import androidx.compose.runtime.MutableState;

// Opens or closes the attach photo menu held in the given state.
public final class MenuActionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState state;

    public MenuActionLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: ChatAttachPhotoButtonKt.expandMenu(this.state); return kotlin.Unit.INSTANCE;
            default: ChatAttachPhotoButtonKt.collapseMenu(this.state); return kotlin.Unit.INSTANCE;
        }
    }
}
