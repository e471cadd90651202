/*
 * Names the content contexts; only Exam changes the page's math margins.
 */
package com.quaneno.app.ui.components

enum class MarkdownContentProfile {
    Chat,
    Exam,
    HowToGuide,
}
