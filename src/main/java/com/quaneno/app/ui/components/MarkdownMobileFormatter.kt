/*
 * formatHowToGuide runs a fixed pipeline on the text: trim, rewrite each fenced block with
 * unwrapFence, shorten separator runs to "---", cap blank lines and trim again. unwrapFence uses
 * isSectionHeading to decide whether a block's first line becomes a level-three heading.
 */
package com.quaneno.app.ui.components

/**
 * Reformats markdown guides for mobile: unwraps fenced blocks into headed text and
 * shortens long separator lines.
 */
object MarkdownMobileFormatter {

    /**
     * The opening fence must be followed only by spaces or tabs and a newline, so fences with a
     * language tag are left as they are; the lazy group stops at the first closing fence.
     */
    private val FENCED_BLOCK = Regex("```[ \\t]*\\r?\\n([\\s\\S]*?)\\r?\\n```")

    private val LONG_EQUALS = Regex("[═]{8,}")
    private val LONG_DASHES = Regex("[-]{20,}")

    fun formatHowToGuide(markdown: String): String {
        var out = markdown.trim()
        out = out.replace(FENCED_BLOCK) { match -> unwrapFence(match.groupValues[1]) }
        out = out.replace(LONG_EQUALS, "---")
        out = out.replace(LONG_DASHES, "---")
        // Four or more newlines become three, which leaves at most two blank lines.
        out = out.replace(Regex("\n{4,}"), "\n\n\n")
        return out.trim()
    }

    private fun unwrapFence(inner: String): String {
        val lines = inner.trim().lines()
        if (lines.isEmpty()) return ""
        val headingRaw = lines.first().trim()
        // The same heading test decides both whether the first line is left out of the body and
        // whether it is turned into a heading. Only the "📖 " prefix is removed from the title, so
        // "📖 Intro\ntext" becomes "### Intro\n\ntext".
        val body = (if (isSectionHeading(headingRaw)) lines.drop(1) else lines).joinToString("\n").trim()
        val sb = StringBuilder()
        if (isSectionHeading(headingRaw)) {
            val title = headingRaw.removePrefix("📖 ").trim()
            sb.append("### ").append(title).append("\n\n")
        }
        if (body.isNotEmpty()) {
            sb.append(body)
        }
        return sb.toString().trim()
    }

    /**
     * One phrase may match anywhere in the line; all other markers must start it.
     */
    private fun isSectionHeading(line: String): Boolean =
        line.startsWith("🫀") ||
            line.startsWith("🩸") ||
            line.startsWith("🧬") ||
            line.startsWith("🔄") ||
            line.startsWith("🛡") ||
            line.startsWith("🐟") ||
            line.startsWith("📐") ||
            line.startsWith("📖") ||
            line.startsWith("💡") ||
            line.startsWith("🧠") ||
            line.startsWith("✏️") ||
            line.startsWith("السؤال") ||
            line.contains("القسم") ||
            line.startsWith("**النص") ||
            line.startsWith("**شرح")
}
