package com.quaneno.app.ui.components

internal enum class MarkdownContentProfile {
    Chat,
    Exam,
    HowToGuide,
}
