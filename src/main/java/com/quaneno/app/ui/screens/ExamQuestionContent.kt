/*
 * Renders one exam question as a Material 3 card and reports the user's answer through a single
 * string callback. QuestionCard draws the number, the type badge and the question text, then picks
 * one input composable from the ExamQuestion subtype. Choice inputs emit a fixed identifier when
 * tapped: an option id, or "true"/"false". Text inputs emit every edit of the field. All inputs
 * read the caller's current answer string to decide what is shown as selected or typed, and the
 * caller's answered flag locks every input, so each onAnswer value must come back as answer before
 * it appears on screen.
 */
package com.quaneno.app.ui.screens

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.quaneno.app.R
import com.quaneno.app.data.ExamQuestion
import com.quaneno.app.data.QuestionOption
import com.quaneno.app.ui.components.SmartExamText

/**
 * Renders a question card: the question number, its type badge, the question
 * text and the answer input matching the question type. An [ExamQuestion.Unknown]
 * renders a fallback error label instead of an input.
 */
@Composable
internal fun QuestionCard(
    question: ExamQuestion,
    index: Int,
    examId: String,
    answered: Boolean,
    answer: String,
    onAnswer: (String) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The index is formatted exactly as passed, with no offset added here, so the
                // caller decides whether numbering starts at 0 or 1.
                Text(
                    text = stringResource(R.string.exam_question_number, index),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold
                )
                // The badge label comes from the raw type string, while the input below is chosen
                // from the subtype. A type string that QuestionTypeBadge does not recognise
                // therefore shows the "Unknown" badge.
                QuestionTypeBadge(type = question.type)
            }
            // Only fill-blank questions get the placeholder swapped, and String.replace swaps
            // every occurrence. For example, "Water boils at [blank] degrees" shows the blank line
            // where the token was. Text of any other type keeps "[blank]" literally.
            val displayText = if (question is ExamQuestion.FillBlank) {
                question.question.replace(FILL_BLANK_TOKEN, FILL_BLANK_DISPLAY)
            } else {
                question.question
            }
            // The key joins examId and question.id, so it differs per question and per exam.
            // Option texts use a separate "_opt_" key built from the option id as well.
            SmartExamText(
                text = displayText,
                key = "exam_${examId}_q_${question.id}",
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                minHeight = 60f
            )
            // MultipleChoice is the only branch that needs the question itself and examId, for its
            // option list and its text keys. The other inputs need only the answer state and the
            // callback.
            when (question) {
                is ExamQuestion.MultipleChoice -> MultipleChoiceQuestion(question, examId, answered, answer, onAnswer)
                is ExamQuestion.TrueFalse -> TrueFalseQuestion(answered, answer, onAnswer)
                is ExamQuestion.FillBlank -> FillBlankQuestion(answered, answer, onAnswer)
                is ExamQuestion.ShortAnswer -> ShortAnswerQuestion(answered, answer, onAnswer)
                is ExamQuestion.Reasoning -> ReasoningQuestion(answered, answer, onAnswer)
                is ExamQuestion.Unknown -> {
                    // Unknown types surface a fallback message instead of an input
                    Log.w(TAG, "Question $index - Unknown question type: ${question.type}")
                    Text(
                        text = "Unknown question type: ${question.type}",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }
}

@Composable
private fun MultipleChoiceQuestion(
    question: ExamQuestion.MultipleChoice,
    examId: String,
    answered: Boolean,
    selected: String,
    onSelect: (String) -> Unit
) {
    // The selectableGroup semantics let accessibility services treat the options as one radio
    // group rather than unrelated buttons.
    Column(
        modifier = Modifier.fillMaxWidth().semantics { selectableGroup() },
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Keying each row by option.id ties its composition to that option, not to its position,
        // when the option list changes between recompositions.
        question.options.forEach { option: QuestionOption ->
            key(option.id) {
                // Selection is matched by option id, not by text or position, so a multiple-choice
                // answer string holds an id. An answer that equals no id leaves every option
                // unselected.
                val isSelected = selected == option.id
                val borderColor = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.outlineVariant
                }
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 44.dp)
                        .selectable(
                            selected = isSelected,
                            enabled = !answered,
                            role = Role.RadioButton
                        ) {
                            // The answered check is repeated inside the click lambda, as well as
                            // applied through enabled, so a locked question never reports a new
                            // choice.
                            if (!answered) {
                                onSelect(option.id)
                            }
                        }
                        .border(
                            width = if (isSelected) 2.dp else 1.dp,
                            color = borderColor,
                            shape = MaterialTheme.shapes.large
                        ),
                    shape = MaterialTheme.shapes.large,
                    color = if (isSelected) {
                        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
                    }
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The option id itself is shown as the badge letter; for example, id "b"
                        // is displayed as "B".
                        OptionLetterBadge(option.id, isSelected)
                        SmartExamText(
                            text = option.text,
                            key = "exam_${examId}_opt_${question.id}_${option.id}",
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodyMedium,
                            color = if (isSelected) {
                                MaterialTheme.colorScheme.onPrimaryContainer
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                            minHeight = 32f
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun OptionLetterBadge(letter: String, selected: Boolean) {
    val containerColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.surface
    }
    val contentColor = if (selected) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.primary
    }
    val borderColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outlineVariant
    }
    Surface(
        modifier = Modifier.size(32.dp),
        shape = MaterialTheme.shapes.medium,
        color = containerColor,
        border = BorderStroke(1.dp, borderColor)
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = letter.uppercase(),
                style = MaterialTheme.typography.labelLarge,
                color = contentColor,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
private fun TrueFalseQuestion(answered: Boolean, value: String, onAnswer: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().semantics { selectableGroup() },
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // True is always listed before false. The candidate constant is what onAnswer receives and
        // what the answer is compared against, so any other value, such as "True" or "yes",
        // selects neither option.
        listOf(TRUE_VALUE to R.string.exam_option_true, FALSE_VALUE to R.string.exam_option_false).forEach { (candidate, labelRes) ->
            val selected = value == candidate
            val borderColor = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.outlineVariant
            }
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .selectable(
                        selected = selected,
                        enabled = !answered,
                        role = Role.RadioButton
                    ) {
                        if (!answered) {
                            onAnswer(candidate)
                        }
                    }
                    .border(
                        width = if (selected) 2.dp else 1.dp,
                        color = borderColor,
                        shape = MaterialTheme.shapes.large
                    ),
                shape = MaterialTheme.shapes.large,
                color = if (selected) {
                    MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
                } else {
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
                }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TrueFalseBadge(candidate, selected)
                    Text(
                        text = stringResource(labelRes),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                    )
                }
            }
        }
    }
}

@Composable
private fun TrueFalseBadge(value: String, selected: Boolean) {
    // Any value other than TRUE_VALUE shows "F"; the only callers pass the two constants. These
    // letters are hardcoded rather than taken from string resources.
    val label = if (value == TRUE_VALUE) "T" else "F"
    val containerColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.surface
    }
    val contentColor = if (selected) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.primary
    }
    val borderColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outlineVariant
    }
    Surface(
        modifier = Modifier.size(36.dp),
        shape = MaterialTheme.shapes.medium,
        color = containerColor,
        border = BorderStroke(1.dp, borderColor)
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = label,
                style = MaterialTheme.typography.labelLarge,
                color = contentColor,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
private fun QuestionTypeBadge(type: String) {
    // The keys must match the type strings carried by ExamQuestion. The fallback label is a
    // hardcoded English string, while the other labels come from resources. Reasoning shares its
    // colour with true_false, and short_answer shares its colour with the fallback.
    val (label, color) = when (type) {
        "multiple_choice" -> stringResource(R.string.exam_type_multiple_choice) to MaterialTheme.colorScheme.primaryContainer
        "true_false" -> stringResource(R.string.exam_type_true_false) to MaterialTheme.colorScheme.secondaryContainer
        "fill_blank" -> stringResource(R.string.exam_type_fill_blank) to MaterialTheme.colorScheme.tertiaryContainer
        "short_answer" -> stringResource(R.string.exam_type_short_answer) to MaterialTheme.colorScheme.surfaceVariant
        "reasoning" -> stringResource(R.string.exam_type_reasoning) to MaterialTheme.colorScheme.secondaryContainer
        else -> "Unknown" to MaterialTheme.colorScheme.surfaceVariant
    }
    Surface(
        shape = MaterialTheme.shapes.small,
        color = color
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
private fun FillBlankQuestion(answered: Boolean, value: String, onAnswer: (String) -> Unit) {
    // Uses the same content-directed text style as the multi-line fields, so right-to-left answers
    // align correctly.
    FillBlankAnswerField(
        answered = answered,
        value = value,
        onAnswer = onAnswer,
        textStyle = answerTextStyle(),
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Single-line answer field for fill-in-the-blank questions; the placeholder
 * shows a dimmed blank line.
 */
@Composable
private fun FillBlankAnswerField(
    answered: Boolean,
    value: String,
    onAnswer: (String) -> Unit,
    textStyle: TextStyle,
    modifier: Modifier
) {
    // The raw text is passed to onAnswer on every keystroke, so the caller receives partial
    // answers as they are typed. singleLine keeps newlines out of the value.
    OutlinedTextField(
        value = value,
        onValueChange = onAnswer,
        modifier = modifier,
        enabled = !answered,
        readOnly = answered,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = FILL_BLANK_DISPLAY,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
            )
        },
        singleLine = true,
        shape = MaterialTheme.shapes.large
    )
}

@Composable
private fun ReasoningQuestion(answered: Boolean, value: String, onAnswer: (String) -> Unit) {
    // Differs from ShortAnswerQuestion only in its placeholder resource; both share the same
    // multi-line field.
    MultiLineAnswerField(
        value = value,
        onValueChange = onAnswer,
        answered = answered,
        placeholder = stringResource(R.string.exam_placeholder_reasoning)
    )
}

@Composable
private fun ShortAnswerQuestion(answered: Boolean, value: String, onAnswer: (String) -> Unit) {
    MultiLineAnswerField(
        value = value,
        onValueChange = onAnswer,
        answered = answered,
        placeholder = stringResource(R.string.exam_placeholder_short_answer)
    )
}

@Composable
private fun MultiLineAnswerField(
    value: String,
    onValueChange: (String) -> Unit,
    answered: Boolean,
    placeholder: String
) {
    // The field starts at five visible lines with at least 140dp of height, grows up to ten lines,
    // and then scrolls within itself.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 140.dp),
        enabled = !answered,
        readOnly = answered,
        textStyle = answerTextStyle(),
        placeholder = { Text(placeholder) },
        singleLine = false,
        maxLines = 10,
        minLines = 5,
        shape = MaterialTheme.shapes.large
    )
}

// Answers take their direction from their content, falling back to left-to-right.
@Composable
private fun answerTextStyle(): TextStyle =
    MaterialTheme.typography.bodyLarge.copy(textDirection = TextDirection.ContentOrLtr)

// Visual blank line shown in place of FILL_BLANK_TOKEN, wrapped in bidi isolates.
private const val FILL_BLANK_DISPLAY = "\u2068\u2500\u2500\u2500\u2500\u2500\u2500\u2069"
/**
 * Matched literally and case-sensitively, so "[Blank]" or "[ blank ]" stays in the question text
 * unchanged.
 */
private const val FILL_BLANK_TOKEN = "[blank]"
/**
 * Used only for the warning logged when a question has an unknown type.
 */
private const val TAG = "ExamScreen"
/**
 * These strings serve both as the values sent through onAnswer and as the values compared against
 * the stored answer.
 */
private const val TRUE_VALUE = "true"
private const val FALSE_VALUE = "false"
