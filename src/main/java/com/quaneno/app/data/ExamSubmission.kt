/*
 * Submission payload carrying the answers for the exam named by examMessageId.
 */
package com.quaneno.app.data

data class ExamSubmission(
    val type: String = "exam_solution_submitted",
    val examMessageId: String,
    val answers: List<SubmittedAnswer>
)
