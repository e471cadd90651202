/*
 * Renders one message's markdown and math in a WebView sized to its content. The theme becomes CSS
 * color strings, the markdown and a per-message token go into the page base64-encoded, and height
 * reports come back through the bridge; only reports carrying the current token set heightPx and
 * measuredHeightCache, which seeds the height when this messageId is composed again.
 */
package com.quaneno.app.ui.components

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.util.UUID

/**
 * Shows markdown with LaTeX in a WebView: the page is the one buildMarkdownKatexHtml writes, and
 * its script reports the rendered height through the FeroHeight bridge, which sizes the view.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun MarkdownKatexWebView(
    markdown: String,
    contentVersion: String,
    modifier: Modifier = Modifier,
    streaming: Boolean = false,
    useParent: Boolean = true,
    profile: MarkdownContentProfile = MarkdownContentProfile.Chat,
    direction: String = if (markdown.any { it in '\u0600'..'\u06FF' }) "rtl" else "ltr",
    minWebViewHeight: Float = 0f,
    enableSelection: Boolean = false,
    dark: Boolean = false,
    onRendered: () -> Unit = {},
) {
    val messageId = contentVersion
    val colors = MaterialTheme.colorScheme
    val density = LocalDensity.current.density
    // Alpha is masked off, leaving six hex digits: opaque white 0xFFFFFFFF becomes "#FFFFFF".
    val bg = String.format("#%06X", 0xFFFFFF and colors.surface.toArgb())
    val muted = String.format("#%06X", 0xFFFFFF and colors.surfaceVariant.toArgb())
    val line = String.format("#%06X", 0xFFFFFF and colors.outlineVariant.toArgb())
    val css = buildMarkdownKatexCss(
        profile, streaming || !useParent, direction, bg, colors.onSurface, colors.primary,
        muted, muted, line, muted, muted, muted, muted, muted, muted, line, line, line, line, line, line,
    )
    // A new token per messageId, so a report from a page built for another message fails the token
    // check.
    val token = remember(messageId) { UUID.randomUUID().toString() }
    val html = buildMarkdownKatexHtml(
        encodeMarkdownBase64(markdown), css, profile, direction,
        encodeMarkdownBase64(token),
    )
    // Starting from the cached height keeps an already measured message from collapsing to zero
    // and jumping.
    var heightPx by remember(messageId) { mutableIntStateOf(measuredHeightCache[messageId] ?: 0) }
    val bridge = remember(messageId) { MarkdownKatexHeightBridge() }
    // Reassigned on every recomposition so reports use the current token, density and onRendered.
    bridge.onReport = { reported, h, _ ->
        if (reported == token && h > 0) {
            // The reported height is scaled by density into pixels for the state and cache, then
            // divided back to dp for the modifier: 120 at density 2.5 stores 300 and sizes the
            // view at 120.dp.
            heightPx = (h * density).toInt()
            measuredHeightCache[messageId] = heightPx
            onRendered()
        }
    }
    DisposableEffect(bridge) { onDispose { bridge.clear() } }
    val sized = modifier.heightIn(min = minWebViewHeight.dp).let {
        if (heightPx > 0) it.height((heightPx / density).dp) else it
    }
    AndroidView(
        modifier = sized,
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                setBackgroundColor(0)
                addJavascriptInterface(bridge, "FeroHeight")
                isLongClickable = enableSelection
            }
        },
        update = { view ->
            if (view.tag != html) {
                view.tag = html
                view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
            }
        },
    )
}
