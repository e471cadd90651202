package com.quaneno.app.data

/** Question type values as raw strings, not an enum. */
object QuestionType {
    /**
     * Being plain Strings, these get no exhaustive check, so any other value still compiles.
     */
    const val TRUE_FALSE = "true_false"
    const val MULTIPLE_CHOICE = "multiple_choice"
    const val SHORT_ANSWER = "short_answer"
    const val FILL_BLANK = "fill_blank"
    const val REASONING = "reasoning"
}
