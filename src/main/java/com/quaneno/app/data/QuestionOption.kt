package com.quaneno.app.data

/** A selectable option of a question. */
data class QuestionOption(val id: String, val text: String)
