/*
 * Receives height and width reports from page script and passes them to a Kotlin callback on the
 * main thread as parsed, finite numbers; clear() detaches the callback so later reports are
 * dropped.
 */
package com.quaneno.app.ui.components

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import kotlin.math.abs

internal class MarkdownKatexHeightBridge {
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    var onReport: ((token: String, heightPx: Double, widthPx: Double) -> Unit)? = null

    fun clear() {
        onReport = null
    }

    @JavascriptInterface
    fun reportHeight(token: String, height: String, width: String) {
        val h = height.toDoubleOrNull() ?: return
        val w = width.toDoubleOrNull() ?: return
        // Rejects NaN and infinite values
        if (!(abs(h) <= Double.MAX_VALUE) || !(abs(w) <= Double.MAX_VALUE)) return
        // JavascriptInterface calls arrive off the main thread, so delivery is posted; onReport is
        // read when the post runs, so a clear() made before then stops it.
        mainHandler.post { onReport?.invoke(token, h, w) }
    }
}
