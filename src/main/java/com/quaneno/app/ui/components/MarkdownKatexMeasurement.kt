/*
 * Builds keys for a shared, thread-safe cache of measured heights from a message id and a width
 * rounded to 40 dp.
 */
package com.quaneno.app.ui.components

import java.util.concurrent.ConcurrentHashMap

internal const val MARKDOWN_KATEX_LOG_TAG = "MarkdownKatexWebView"

internal const val MAX_ZERO_WIDTH_MEASUREMENT_RETRIES = 12

private const val HEIGHT_CACHE_WIDTH_BUCKET_DP = 40

internal val ZERO_WIDTH_MEASUREMENT_RETRY_COUNT_TAG_KEY = 1162678757

internal val PENDING_INNER_HTML_MEASUREMENT_TAG_KEY = 1516593878

internal val LAST_HEIGHT_TAG_KEY = -1448117993

internal val measuredHeightCache = ConcurrentHashMap<String, Int>()

internal fun heightCacheKeyOrNull(
    messageId: String,
    widthBucketDp: Int,
): String? {
    // A zero bucket, from an unknown width or density, yields no key.
    if (widthBucketDp <= 0) return null
    return "$messageId:w$widthBucketDp"
}

internal fun widthBucketDp(
    widthPx: Int,
    density: Float,
): Int {
    if (widthPx <= 0 || density <= 0f) return 0
    val widthDp = widthPx / density
    // Rounds to the nearest 40 dp, with halves going up: 1080 px at density 3 is 360 dp, and (360
    // + 20) / 40 = 9.5 truncates to 9, giving 360; 380 dp gives 400.
    return ((widthDp + (HEIGHT_CACHE_WIDTH_BUCKET_DP / 2f)) / HEIGHT_CACHE_WIDTH_BUCKET_DP).toInt() *
        HEIGHT_CACHE_WIDTH_BUCKET_DP
}
