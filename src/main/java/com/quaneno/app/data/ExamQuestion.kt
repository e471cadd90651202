/*
 * Models the question kinds an exam can hold as a sealed hierarchy, so a when over them is
 * exhaustive. Each known subclass fixes its type to the string the parser matches on. Only
 * MultipleChoice carries options.
 */
package com.quaneno.app.data

sealed class ExamQuestion {
    abstract val id: String
    abstract val question: String
    abstract val type: String

    data class MultipleChoice(
        override val id: String,
        override val question: String,
        val options: List<QuestionOption>
    ) : ExamQuestion() {
        override val type: String = "multiple_choice"
    }

    data class TrueFalse(
        override val id: String,
        override val question: String
    ) : ExamQuestion() {
        override val type: String = "true_false"
    }

    data class FillBlank(
        override val id: String,
        override val question: String
    ) : ExamQuestion() {
        override val type: String = "fill_blank"
    }

    data class ShortAnswer(
        override val id: String,
        override val question: String
    ) : ExamQuestion() {
        override val type: String = "short_answer"
    }

    data class Reasoning(
        override val id: String,
        override val question: String
    ) : ExamQuestion() {
        override val type: String = "reasoning"
    }

    /**
     * Holds the raw type string from the JSON that matched no known kind. Exams that contain one
     * are rejected during validation.
     */
    data class Unknown(
        override val id: String,
        override val type: String,
        override val question: String
    ) : ExamQuestion()
}
