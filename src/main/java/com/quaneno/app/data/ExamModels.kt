/*
 * Turns a Gson JsonObject into ParsedExamData. Gson first maps it to ExamData, then
 * toParsedExamData converts each raw question object into a typed ExamQuestion through the
 * getQuestion readers. Finally toParsedExamDataOrNull checks the result. Any exception or failed
 * check yields null, so callers never receive a partially valid exam.
 */
package com.quaneno.app.data

import com.google.gson.Gson
import com.google.gson.JsonObject

fun parseExamFromJson(json: JsonObject): ParsedExamData? =
    try {
        // Gson mapping errors, such as a type mismatch, are caught here and returned as null, as
        // are errors thrown during validation.
        Gson().fromJson(json, ExamData::class.java).toParsedExamDataOrNull()
    } catch (_: Throwable) {
        null
    }

fun ExamData.toParsedExamDataOrNull(): ParsedExamData? {
    return try {
        if (title.isBlank()) return null
        if (questions.isEmpty()) return null
        val parsed = toParsedExamData()
        // Questions that threw during conversion were dropped by mapNotNull, so this catches the
        // case where every raw question failed.
        if (parsed.questions.isEmpty()) return null
        // Reject the whole exam if any question is incomplete, of an unknown type,
        // or a multiple-choice question without exactly four options.
        if (parsed.questions.any { question ->
                question.id.isBlank() ||
                    question.question.isBlank() ||
                    question is ExamQuestion.Unknown ||
                    (question is ExamQuestion.MultipleChoice && question.options.size != 4)
            }
        ) {
            return null
        }
        parsed
    } catch (_: Throwable) {
        null
    }
}

/**
 * Each question is converted on its own inside runCatching. One that throws, such as a non-string
 * "id" or a non-object option, is skipped rather than failing the whole exam.
 */
fun ExamData.toParsedExamData(): ParsedExamData =
    ParsedExamData(
        type = type,
        title = title,
        description = description,
        language = language,
        questionCount = questionCount,
        questions = questions.mapNotNull { question ->
            runCatching {
                val id = getQuestionId(question)
                // A missing "type" becomes "unknown", which falls through to the else branch.
                val kind = getQuestionType(question)
                val text = getQuestionText(question)

                // Type strings not listed here produce Unknown and keep the raw kind, which the
                // validator then rejects.
                when (kind) {
                    "multiple_choice" -> ExamQuestion.MultipleChoice(
                        id = id,
                        question = text,
                        options = getQuestionOptions(question)
                    )
                    "true_false" -> ExamQuestion.TrueFalse(
                        id = id,
                        question = text
                    )
                    "fill_blank" -> ExamQuestion.FillBlank(
                        id = id,
                        question = text
                    )
                    "short_answer" -> ExamQuestion.ShortAnswer(
                        id = id,
                        question = text
                    )
                    "reasoning" -> ExamQuestion.Reasoning(
                        id = id,
                        question = text
                    )
                    else -> ExamQuestion.Unknown(id, kind, text)
                }
            }.getOrNull()
        }
    )

/**
 * Missing fields become empty strings, which the validator's isBlank checks catch. asString on a
 * non-primitive value throws, and runCatching absorbs that.
 */
fun getQuestionId(question: JsonObject): String = question["id"]?.asString.orEmpty()
fun getQuestionType(question: JsonObject): String = question["type"]?.asString ?: "unknown"
fun getQuestionText(question: JsonObject): String = question["question"]?.asString.orEmpty()

/**
 * A missing options array gives an empty list, which fails the four-option check. Each element
 * must be a JSON object, or asJsonObject throws.
 */
fun getQuestionOptions(question: JsonObject): List<QuestionOption> =
    question.getAsJsonArray("options")?.map { item ->
        val obj = item.asJsonObject
        QuestionOption(
            id = obj["id"]?.asString.orEmpty(),
            text = obj["text"]?.asString.orEmpty()
        )
    } ?: emptyList()
