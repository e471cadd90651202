/*
 * Replacement span that draws nothing and takes no horizontal space. Its getSize reads the paint's
 * font metrics and marks the span as laid out. It then copies those metrics into the line's
 * metrics, which keeps the line height of the surrounding text. The width and height getters throw
 * until getSize has run at least once.
 */
package ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil

class PlaceholderSpan : ReplacementSpan() {

    /**
     * Reading this before getSize has run throws IllegalStateException through error().
     */
    var width = 0
        get() {
            if (!laidOut) {
                error("PlaceholderSpan is not laid out yet.")
            }
            return field
        }
        private set

    var height = 0
        get() {
            if (!laidOut) {
                error("PlaceholderSpan is not laid out yet.")
            }
            return field
        }
        private set

    /**
     * Reading this before getSize has run throws UninitializedPropertyAccessException.
     */
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set

    private var laidOut = false

    /**
     * The body is empty, so nothing is drawn where the span sits.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fontMetrics: Paint.FontMetricsInt?): Int {
        // The flag is set before validation, so if the check below throws, the width and height
        // getters still return their earlier values.
        laidOut = true

        val paintSpec = paint.textSize
        this.fontMetrics = paint.fontMetricsInt

        // Descent & Ascent helps to calculate the size of the text block.
        val lineHeight = this.fontMetrics.descent - this.fontMetrics.ascent
        if (lineHeight <= 0) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }

        // ceil(0f) is 0, so both width and height are always zero.
        width = ceil(0f).toInt()
        height = ceil(0f).toInt()

        if (fontMetrics != null) {
            fontMetrics.ascent = this.fontMetrics.ascent
            fontMetrics.descent = this.fontMetrics.descent
            fontMetrics.leading = this.fontMetrics.leading
            // With height 0, this only clamps an ascent above the baseline. A typical ascent of
            // -28 is not greater than 0, so it stays.
            if (fontMetrics.ascent > -height) {
                fontMetrics.ascent = -height
            }
            // Top and bottom are widened if needed so they still enclose the copied ascent and
            // descent.
            fontMetrics.top = Math.min(this.fontMetrics.top, fontMetrics.ascent)
            fontMetrics.bottom = Math.max(this.fontMetrics.bottom, fontMetrics.descent)
        }
        // Returning 0 means the span adds no width to the line.
        return width
    }
}
