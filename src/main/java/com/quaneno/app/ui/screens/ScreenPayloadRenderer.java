/*
 * Holds one untyped payload and a flag, and runs one of three composable bodies when called with a
 * scope object, a Composer and an Integer. Mode 0 casts the payload to String, mode 1 to
 * ChatUiState, and any other mode to Function0.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.Composer;

import com.quaneno.app.ui.viewmodels.ChatUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScreenPayloadRenderer implements Function3 {
    public final Object payload;
    public final boolean flag;
    // selects the branch taken in invoke
    public final int mode;

    /**
     * Only the casts in invoke check the payload type. The two-argument constructor below sets
     * mode 2, so its Function0 always reaches renderSupportChatCtaContent.
     */
    public ScreenPayloadRenderer(int i, Object obj, boolean z) {
        this.mode = i;
        this.flag = z;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                return ChatScreenScaffoldKt.landscapeModesToggleContent(this.flag, (String) this.payload, (y.f1_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ChatScreenScaffoldKt.welcomeItem(this.flag, (ChatUiState) this.payload, (a0.c_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ContactUsScreenKt.renderSupportChatCtaContent((Function0) this.payload, this.flag, (y.w_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    public ScreenPayloadRenderer(Function0 action, boolean z) {
        this.mode = 2;
        this.payload = action;
        this.flag = z;
    }
}
