package com.quaneno.app.data

/** One answer of an exam submission. */
data class SubmittedAnswer(val questionId: String, val answer: String)
