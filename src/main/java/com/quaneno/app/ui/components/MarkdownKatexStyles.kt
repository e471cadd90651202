/*
 * Turns Compose colors into CSS color strings and builds one stylesheet string for markdown shown
 * in a web view. buildMarkdownKatexCss picks spacing, font size and line height from the content
 * profile and the compact flag. It turns the foreground and accent colors into hex with toHexWeb
 * and puts them into a raw-string template together with the caller's ready-made CSS strings. The
 * card colors apply only to blockquotes that have a card-* class. No state is kept, and each call
 * returns a new string.
 */
package com.quaneno.app.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Each channel is a 0..1 float scaled by 255 and truncated, so Color(1f, 0.5f, 0f) gives "#ff7f00"
 * (0.5 × 255 = 127.5, which becomes 127 = 7f); the color's alpha is dropped.
 */
fun Color.toHexWeb(): String = String.format(
    "#%02x%02x%02x",
    (red * 255).toInt(),
    (green * 255).toInt(),
    (blue * 255).toInt()
)

const val TRANSPARENT_CSS_COLOR = "transparent"

/**
 * Channels are scaled and truncated as in toHexWeb and the color's own alpha is ignored; the alpha
 * argument is printed as Kotlin float text, so red with 0.2f gives "rgba(255,0,0,0.2)".
 */
fun Color.toRgbaWeb(alpha: Float): String =
    "rgba(${(red * 255).toInt()},${(green * 255).toInt()},${(blue * 255).toInt()},$alpha)"

/**
 * Only fg and accent are converted here; every String parameter is inserted as-is, so callers must
 * pass valid CSS values such as toHexWeb, toRgbaWeb or TRANSPARENT_CSS_COLOR output. textDirection
 * sets direction on both body and #content.
 */
fun buildMarkdownKatexCss(
    profile: MarkdownContentProfile,
    compact: Boolean,
    textDirection: String,
    bgCss: String,
    fg: Color,
    accent: Color,
    codeBg: String,
    quoteBgArgb: String,
    border: String,
    summaryCardBg: String,
    rememberCardBg: String,
    exampleCardBg: String,
    warningCardBg: String,
    correctCardBg: String,
    nextCardBg: String,
    summaryCardBorder: String,
    rememberCardBorder: String,
    exampleCardBorder: String,
    warningCardBorder: String,
    correctCardBorder: String,
    nextCardBorder: String
): String {
    // Exam removes all body padding; other profiles keep side padding of 8px when compact and 12px
    // otherwise.
    val bodyPadding =
        when (profile) {
            MarkdownContentProfile.Exam -> "padding:0;"
            else -> if (compact) "padding:0 8px;" else "padding:0 12px;"
        }
    // Compact is 16px for every profile; at full size Exam uses 17px and the rest use 18px.
    val fontSizeBase =
        when (profile) {
            MarkdownContentProfile.Exam -> if (compact) "font-size:16px;" else "font-size:17px;"
            else -> if (compact) "font-size:16px;" else "font-size:18px;"
        }
    // These fragments carry their own trailing semicolons because the template puts them side by
    // side with no separator.
    val lineHeight =
        when (profile) {
            MarkdownContentProfile.Exam -> if (compact) "line-height:1.45;" else "line-height:1.55;"
            else -> if (compact) "line-height:1.6;" else "line-height:1.85;"
        }
    // Exam tightens paragraph, list, list-item, inline-code and pre spacing; for example,
    // paragraphs get 0.15em instead of 0.45em.
    val pMargin = if (profile == MarkdownContentProfile.Exam) "0.15em 0" else "0.45em 0"
    val ulOlMargin = if (profile == MarkdownContentProfile.Exam) "0.25em 0" else "0.4em 0"
    val liMargin = if (profile == MarkdownContentProfile.Exam) "0.15em 0" else "0.25em 0"
    val codeInlinePad = if (profile == MarkdownContentProfile.Exam) "1px 4px" else "2px 6px"
    val preMargin = if (profile == MarkdownContentProfile.Exam) "6px 0" else "8px 0"
    val fgHex = fg.toHexWeb()
    // Must stay six-digit hex, because the mark rule appends "33" to build an eight-digit color
    // with alpha 0x33, about 20% opacity, e.g. "#ff7f00" becomes "#ff7f0033".
    val accentHex = accent.toHexWeb()
    // The universal reset zeroes every margin and padding, so only the rules below set spacing,
    // and trimIndent strips the shared indentation. The table's min-width of 130% makes it wider
    // than its wrapper, and the wrapper's overflow-x:auto then scrolls it sideways. The card-*
    // rules override only the background and border color of blockquotes styled by learning-card.
    return """
        * { margin:0; padding:0; box-sizing:border-box; }
        body {
            $bodyPadding width:100%; max-width:100%;
            background:$bgCss; color:$fgHex;
            font-family: sans-serif, system-ui, 'Noto Sans Arabic';
            $fontSizeBase $lineHeight
            overflow-x:hidden; word-wrap:break-word;
            direction: $textDirection;
        }
        #content { direction: $textDirection; }
        h1 {
            font-size:1.35rem; margin:0.7em 0 0.45em;
            color:$accentHex; font-weight:800;
            padding-bottom:0.22em; border-bottom:1.5px solid $border;
        }
        h2 {
            font-size:1.2rem; margin:0.65em 0 0.38em;
            color:$accentHex; font-weight:750;
            padding-inline-start:0.45em; border-inline-start:4px solid $accentHex;
        }
        h3 { font-size:1.05rem; margin:0.5em 0 0.3em; color:$accentHex; }
        p { margin:$pMargin; }
        p:first-child { margin-top:0; }
        p:last-child { margin-bottom:0; }
        ul, ol { margin:$ulOlMargin; padding-inline-start:1.25em; }
        li { margin:$liMargin; }
        strong { font-weight:600; }
        em { font-style:italic; }
        code {
            font-family:monospace;
            background:$codeBg; padding:$codeInlinePad; border-radius:4px; font-size:0.92em;
        }
        pre {
            background:$codeBg; padding:10px 12px; border-radius:8px;
            overflow-x:auto; margin:$preMargin; font-size:16px;
        }
        pre code { background:transparent; padding:0; }
        blockquote {
            margin:10px 0; padding:10px 12px;
            border-inline-start:3px solid $accentHex;
            background:$quoteBgArgb; border-radius:8px;
        }
        blockquote.learning-card {
            padding:12px 14px; border-inline-start-width:4px;
            box-shadow:0 1px 3px rgba(0,0,0,0.06);
        }
        blockquote.learning-card p:first-child {
            font-weight:700; margin-top:0;
        }
        blockquote.learning-card p:last-child { margin-bottom:0; }
        blockquote.card-summary {
            background:$summaryCardBg; border-inline-start-color:$summaryCardBorder;
        }
        blockquote.card-remember {
            background:$rememberCardBg; border-inline-start-color:$rememberCardBorder;
        }
        blockquote.card-example {
            background:$exampleCardBg; border-inline-start-color:$exampleCardBorder;
        }
        blockquote.card-warning {
            background:$warningCardBg; border-inline-start-color:$warningCardBorder;
        }
        blockquote.card-correct {
            background:$correctCardBg; border-inline-start-color:$correctCardBorder;
        }
        blockquote.card-next {
            background:$nextCardBg; border-inline-start-color:$nextCardBorder;
        }
        .table-wrapper {
            width:100%; max-width:100%; margin:12px 0;
            overflow-x:auto; overflow-y:visible;
            -webkit-overflow-scrolling:touch;
            position:relative;
            border-radius:8px;
            box-shadow:0 1px 3px rgba(0,0,0,0.08);
        }
        table {
            min-width:130%; width:auto; margin:0;
            border-collapse:separate; border-spacing:0;
            border:1.5px solid $border; border-radius:8px;
            overflow:hidden; table-layout:auto;
            background:$bgCss;
        }
        thead { background:$codeBg; }
        th {
            padding:10px 12px; text-align:start; font-weight:600;
            border-bottom:2px solid $border;
            border-right:1.5px solid $border;
            min-width:100px; white-space:nowrap;
            background:$codeBg;
        }
        td {
            padding:10px 12px; border-bottom:1px solid $border;
            border-right:1.5px solid $border; vertical-align:top;
            min-width:100px; word-wrap:break-word;
        }
        tr:last-child td { border-bottom:none; }
        tbody tr:hover { background:$quoteBgArgb; }
        td br, th br { display:block; margin:0.3em 0; content:''; }
        hr {
            margin:1em 0; border:none; border-top:1px solid $border;
            height:1px; background:transparent;
        }
        a {
            color:$accentHex; text-decoration:none;
            border-bottom:1px solid transparent;
        }
        a:hover { border-bottom-color:$accentHex; }
        a:visited { opacity:0.8; }
        del, s { text-decoration:line-through; opacity:0.7; }
        mark {
            background:${accentHex}33; color:$fgHex;
            padding:2px 4px; border-radius:3px;
        }
        ul ul, ol ul { margin:0.2em 0; }
        ul ol, ol ol { margin:0.2em 0; }
        li > ul, li > ol { margin-top:0.2em; }
    """.trimIndent()
}
