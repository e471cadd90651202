/*
 * Bridges a WebView value callback to a height-applying routine: when the value arrives it is cast
 * to String and handed, with the stored html, renderer and WebView, to
 * applyContentHeightFromJs$lambda$0.
 */
package com.quaneno.app.ui.components;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class WebViewValueCallback implements ValueCallback {
    public final WebView webView;
    public final String html;
    public final MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1 renderer;

    public WebViewValueCallback(WebView webView, String html, MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1 renderer) {
        this.html = html;
        this.renderer = renderer;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object value) {
        WebView webView = this.webView;
        // A non-String value throws ClassCastException here, while null passes through the cast.
        String result = (String)value;
        MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1.applyContentHeightFromJs$lambda$0(this.html, this.renderer, webView, result);
    }
}
