/*
 * Shows the exam sheet for one exam message of the chat. It finds that message, parses its
 * structured content into ExamData, and checks whether any message records a submission for it. A
 * submitted exam shows the answers stored in that submission message. Otherwise it shows the draft
 * answers kept per message id. Edits and the final submission go back up tagged with the message
 * id.
 */
package com.quaneno.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.gson.Gson
import com.quaneno.app.data.ExamData
import com.quaneno.app.data.MessageDto

@Composable
fun ChatExamOverlay(
    messageId: String?,
    messages: List<MessageDto>,
    answersByMessageId: Map<String, Map<String, String>>,
    onAnswerChanged: (String, String, String) -> Unit,
    onExit: () -> Unit,
    onSubmit: (String, Map<String, String>) -> Unit,
) {
    // No exam is open, so nothing is drawn.
    if (messageId == null) return
    val dto = messages.firstOrNull { it.id == messageId && it.structuredContent != null }
    val content = dto?.structuredContent
    // The parse is remembered per message id and content. A parse failure or a missing message
    // draws nothing rather than throwing.
    val examData = remember(messageId, content) {
        dto?.structuredContent?.let { structured ->
            runCatching {
                Gson().fromJson(structured, ExamData::class.java)
            }.getOrNull()
        }
    } ?: return
    val isSubmitted = messages.any { msg ->
        val sc = msg.structuredContent
        sc != null &&
            sc.get("type")?.asString == ExamSubmittedType &&
            sc.get("examMessageId")?.asString == messageId
    }
    val readOnlyAnswers = if (isSubmitted) {
        val resultMsg = messages.firstOrNull { msg ->
            val sc = msg.structuredContent
            sc != null &&
                sc.get("type")?.asString == ExamSubmittedType &&
                sc.get("examMessageId")?.asString == messageId
        }
        // The submission's answers array maps questionId to answer, and a missing field becomes an
        // empty string: {"questionId":"q1"} gives q1 to "".
        resultMsg?.structuredContent?.getAsJsonArray(AnswersKey)?.associate {
            val obj = it.asJsonObject
            (obj.get(QuestionIdKey)?.asString ?: "") to (obj.get(AnswerKey)?.asString ?: "")
        } ?: emptyMap()
    } else {
        answersByMessageId[messageId]?.toMap() ?: emptyMap()
    }

    // Draft answers are passed even after submission, alongside the submitted ones.
    val currentAnswers = answersByMessageId[messageId]?.toMap() ?: emptyMap()

    ExamScreen(
        examData = examData,
        messageId = messageId,
        isSubmitted = isSubmitted,
        readOnlyAnswers = readOnlyAnswers,
        currentAnswers = currentAnswers,
        onAnswerChanged = { qId, ans -> onAnswerChanged(messageId, qId, ans) },
        onExit = onExit,
        onSubmit = { allAnswers -> onSubmit(messageId, allAnswers) },
    )
}

private const val AnswersKey = "answers"
private const val QuestionIdKey = "questionId"
private const val AnswerKey = "answer"
private const val StructuredTypeKey = "type"
private const val ExamMessageIdKey = "examMessageId"
private const val ExamSubmittedType = "exam_solution_submitted"
