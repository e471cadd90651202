package com.quaneno.app.ui.components;

import c1.e1_2;

/**
 * Kind 0 confirms and any other value dismisses. Both receive the same action and state.
 */
public final class ChatAttachPhotoActionLambda implements ka.a_2 {
    public final int kind;
    public final ka.a_2 action;
    public final e1_2 state;

    public ChatAttachPhotoActionLambda(ka.a_2 action, e1_2 state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatAttachPhotoButtonKt.onAttachPhotoConfirm(this.action, this.state);
            default:
                return ChatAttachPhotoButtonKt.onAttachPhotoDismiss(this.action, this.state);
        }
    }

}
