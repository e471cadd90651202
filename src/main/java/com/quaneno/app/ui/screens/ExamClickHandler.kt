/*
 * Adapts onViewExamClick to the (exam, messageId) signature, forwarding only messageId; the
 * ExamData argument is ignored.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.data.ExamData

internal class ExamClickHandler(
    private val onViewExamClick: (String) -> Unit,
) : (ExamData, String) -> Unit {
    override fun invoke(exam: ExamData, messageId: String) {
        onViewExamClick(messageId)
    }
}
