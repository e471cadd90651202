/*
 * When run, calls one of three static remeasure methods on the MarkdownKatexWebView host class
 * with the stored host and WebView, chosen by selector: 0 the late one, 1 the delayed one, and any
 * other value remeasureAfterPageFinish. All fields are final, so each instance always makes the
 * same call.
 */
package com.quaneno.app.ui.components;

import android.webkit.WebView;

/**
 * Runs one of the WebView callbacks of the host, chosen by the `selector` field.
 */
public final class WebViewRunnable implements Runnable {
    public final int selector;
    public final MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1 host;
    public final WebView view;

    public WebViewRunnable(MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1 mdWebView, WebView webView, int selector) {
        this.selector = selector;
        this.host = mdWebView;
        this.view = webView;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1.remeasureAfterPageFinishLate(host, view); break;
            case 1: MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1.remeasureAfterPageFinishDelayed(host, view); break;
            default: MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1.remeasureAfterPageFinish(host, view); break;
        }
    }
}
