/*
 * Adapts two one-argument callbacks into one l_2 and returns that call's result. Kind 0 passes a
 * stored MarkdownKatexHeightBridge and the given WebView to attachKatexHeightBridge. Any other
 * kind passes a stored String and the given z2.z_2 to configureMenuItem.
 */
package com.quaneno.app.ui.components;

import android.webkit.WebView;

import ka.l_2;

public final class WebViewCallbackLambda implements l_2 {
    public final int kind;
    public final Object target;

    public WebViewCallbackLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return MarkdownKatexWebViewKt.attachKatexHeightBridge((MarkdownKatexHeightBridge) this.target, (WebView) arg);
            default:
                return AppOverflowMenuKt.configureMenuItem((String) this.target, (z2.z_2) arg);
        }
    }

}
