/*
 * Decides how to draw exam text, natively or through a web view. Lazily compiled regexes, shared
 * by all calls, look for LaTeX, chemistry and Markdown syntax; a match sends the string to
 * MarkdownKatexWebView, otherwise it goes to the Compose Text. SmartExamText remembers both the
 * rich-content check and the direction guess per text value, so they re-run only when the text
 * changes. The direction is chosen by comparing counts of Arabic-script characters with counts of
 * ASCII letters.
 */
package com.quaneno.app.ui.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import kotlin.lazy
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Matches a single-dollar pair around 1 to 500 characters containing no newline or dollar, so
 * "costs $5 and $6" is treated as math, because " 5 and " lies between two dollars.
 */
private val inlineMathPattern by lazy { Regex("""\$[^\n$]{1,500}\$""") }
/**
 * The lazy quantifier over [\s\S] lets display math span lines while stopping at the first closing
 * $$.
 */
private val displayMathPattern by lazy { Regex("""\$\$[\s\S]+?\$\$""") }
private val latexParensPattern by lazy { Regex("""\\\([\s\S]+?\\\)""") }
private val latexBracketsPattern by lazy { Regex("""\\\[[\s\S]+?\\\]""") }
private val latexCommandsPattern by lazy {
    Regex("""\\(frac|sqrt|sum|int|lim|alpha|beta|gamma|delta|theta|pi|Delta|Sigma|times|div|cdot|leq|geq|neq|approx|infty|partial)""")
}
private val latexEnvironmentsPattern by lazy { Regex("""\\begin\{[^}]+\}""") }
private val chemistryPattern by lazy { Regex("""\\ce\{[^}]+\}""") }

private val markdownBoldPattern by lazy { Regex("""(\*\*|__).+?(\*\*|__)""") }
private val markdownItalicPattern by lazy { Regex("""(\*|_)[^*_\n]+?(\*|_)""") }
private val markdownCodePattern by lazy { Regex("""`[^`\n]+`""") }
private val markdownLinkPattern by lazy { Regex("""\[.+?\]\(.+?\)""") }
/**
 * With MULTILINE, ^ and $ anchor at each line, so any single line such as "|a|b|" counts as a
 * table row.
 */
private val markdownTablePattern by lazy { Regex("""^\|.+\|$""", RegexOption.MULTILINE) }
private val markdownHeadingPattern by lazy { Regex("""^#{1,6}\s+.+$""", RegexOption.MULTILINE) }
/**
 * The marker must be followed by whitespace, so "1. item" or "- item" matches but "-5" does not.
 */
private val markdownListPattern by lazy { Regex("""^(\*|-|\d+\.)\s+""", RegexOption.MULTILINE) }

@Composable
fun SmartExamText(
    text: String,
    key: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = MaterialTheme.colorScheme.onSurface,
    minHeight: Float = 40f,
    selectable: Boolean = false,
    forceWebView: Boolean = false,
    dark: Boolean = false,
) {
    // Both values are keyed only on text, so changing forceWebView or key alone does not recompute
    // them.
    val hasRichContent = remember(text) { needsRichRendering(text) }
    val direction = remember(text) { detectTextDirection(text) }
    // Plain text without forceWebView is drawn natively; everything else goes through the web view.
    if (!forceWebView && !hasRichContent) {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            textAlign = TextAlign.Start,
            style = style.merge(
                ParagraphStyle(
                    textDirection = if (direction == "rtl") TextDirection.Rtl else TextDirection.Ltr
                )
            )
        )
    } else {
        MarkdownKatexWebView(
            markdown = text,
            contentVersion = key,
            modifier = modifier,
            useParent = false,
            profile = MarkdownContentProfile.Exam,
            direction = direction,
            minWebViewHeight = minHeight,
            enableSelection = selectable,
            dark = dark
        )
    }
}

/**
 * Counts characters in the Arabic, Arabic Supplement and Arabic presentation-form ranges against
 * ASCII letters; "سلام abc" gives 4 against 3 and returns "rtl".
 */
private fun detectTextDirection(text: String): String {
    val rtlCount = text.count { ch ->
        ch in '\u0600'..'\u06FF' ||
                ch in '\u0750'..'\u077F' ||
                ch in '\uFB50'..'\uFDFF' ||
                ch in '\uFE70'..'\uFEFF'
    }
    val latinCount = text.count { ch ->
        ch in 'A'..'Z' || ch in 'a'..'z'
    }
    // Ties return "ltr", including text with neither kind, such as digits only.
    return if (rtlCount > latinCount) "rtl" else "ltr"
}

fun needsRichRendering(text: String): Boolean {
    // Blank input returns false before any regex runs; otherwise the checks stop at the first
    // pattern that matches.
    if (text.isBlank()) return false
    if (inlineMathPattern.containsMatchIn(text)) return true
    if (displayMathPattern.containsMatchIn(text)) return true
    if (latexParensPattern.containsMatchIn(text)) return true
    if (latexBracketsPattern.containsMatchIn(text)) return true
    if (latexCommandsPattern.containsMatchIn(text)) return true
    if (latexEnvironmentsPattern.containsMatchIn(text)) return true
    if (chemistryPattern.containsMatchIn(text)) return true
    if (markdownBoldPattern.containsMatchIn(text)) return true
    if (markdownCodePattern.containsMatchIn(text)) return true
    if (markdownLinkPattern.containsMatchIn(text)) return true
    if (markdownTablePattern.containsMatchIn(text)) return true
    if (markdownHeadingPattern.containsMatchIn(text)) return true
    if (markdownListPattern.containsMatchIn(text)) return true
    return false
}
