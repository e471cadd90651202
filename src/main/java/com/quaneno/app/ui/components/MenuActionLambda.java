package com.quaneno.app.ui.components;

import c1.e1_2;

// Opens or closes the attach photo menu held in the given state.
public final class MenuActionLambda implements ka.a_2 {
    public final int kind;
    public final e1_2 state;

    public MenuActionLambda(e1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expands the menu and any other kind collapses it. Both act on the same state.
        switch (kind) {
            case 0: return ChatAttachPhotoButtonKt.expandMenu(this.state);
            default: return ChatAttachPhotoButtonKt.collapseMenu(this.state);
        }
    }
}
