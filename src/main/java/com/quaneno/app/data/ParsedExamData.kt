/*
 * Holds one parsed exam: its type, title, description, language, question count and questions.
 */
package com.quaneno.app.data

data class ParsedExamData(
    val type: String,
    val title: String,
    val description: String,
    val language: String,
    val questionCount: Int,
    val questions: List<ExamQuestion>,
)
