/** The exam sheet opened over the chat: header, progress, question cards, submit and exit dialogs. */
package com.quaneno.app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.data.ExamData
import com.quaneno.app.data.toParsedExamDataOrNull
import com.quaneno.app.ui.viewmodels.ExamViewModel

/**
 * Shows [examData] as a sheet of question cards. Before submission the answers are [currentAnswers]
 * and each edit goes to [onAnswerChanged]; once submitted they are [readOnlyAnswers] and the cards
 * are locked. Leaving with unsent answers asks first (the exit dialog of [ExamViewModel]); the
 * "correct my answers" button asks for confirmation, then hands every answer to [onSubmit].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExamScreen(
    examData: ExamData,
    messageId: String,
    isSubmitted: Boolean,
    readOnlyAnswers: Map<String, String>,
    currentAnswers: Map<String, String>,
    onAnswerChanged: (String, String) -> Unit,
    onExit: () -> Unit,
    onSubmit: (Map<String, String>) -> Unit,
    viewModel: ExamViewModel = hiltViewModel(),
) {
    // An exam that fails validation shows only a way back.
    val parsed = remember(examData) { examData.toParsedExamDataOrNull() }
    if (parsed == null) {
        BackHandler { onExit() }
        MalformedExamScreen(onExit)
        return
    }
    val uiState by viewModel.uiState.collectAsState()
    val answers = if (isSubmitted) readOnlyAnswers else currentAnswers
    // Only answers that were never sent make leaving ask first.
    val hasUnsentAnswers = !isSubmitted && currentAnswers.isNotEmpty()
    val submitConfirm = remember(messageId) { mutableStateOf(false) }

    BackHandler { ExamLazyAction(hasUnsentAnswers, viewModel, onExit, 0).invoke() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsExamScreenKt.topBarTitle,
                navigationIcon = {
                    IconButton(
                        onClick = { ExamLazyAction(hasUnsentAnswers, viewModel, onExit, 1).invoke() },
                        content = ComposableSingletonsExamScreenKt.backIcon,
                    )
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item(key = "header") {
                ExamHeaderCard(parsed.title, parsed.description, parsed.questions.size, isSubmitted)
            }
            item(key = "progress") {
                ExamProgressBar(parsed.questions.count { !answers[it.id].isNullOrBlank() }, parsed.questions.size)
            }
            itemsIndexed(parsed.questions, key = { _, question -> question.id }) { index, question ->
                QuestionCard(
                    question = question,
                    index = index + 1,
                    examId = messageId,
                    answered = isSubmitted,
                    answer = answers[question.id].orEmpty(),
                    onAnswer = { answer -> ScreenEffectLambda(1, onAnswerChanged, question.id, isSubmitted).invoke(answer) },
                )
            }
            if (!isSubmitted) {
                item(key = "submit") {
                    Button(
                        onClick = { showSubmitButton(submitConfirm) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = currentAnswers.isNotEmpty(),
                        content = ComposableSingletonsExamScreenKt.correctAnswersButtonText,
                    )
                }
            }
        }
    }

    if (uiState.showExitDialog) {
        AlertDialog(
            onDismissRequest = { ExamScreenAction(viewModel, 0).invoke() },
            title = ComposableSingletonsExamScreenKt.exitDialogTitle,
            text = ComposableSingletonsExamScreenKt.exitDialogMessage,
            confirmButton = {
                TextButton(onClick = { confirmExit(viewModel, onExit) }, content = ComposableSingletonsExamScreenKt.exitDialogExitText)
            },
            dismissButton = {
                TextButton(onClick = { ExamScreenAction(viewModel, 1).invoke() }, content = ComposableSingletonsExamScreenKt.exitDialogContinueText)
            },
        )
    }

    if (submitConfirm.value && !isSubmitted) {
        AlertDialog(
            onDismissRequest = { submitConfirm.value = false },
            icon = ComposableSingletonsExamScreenKt.correctAnswersIcon,
            title = { Text(stringResource(R.string.exam_submit_dialog_title)) },
            text = {
                Text(stringResource(R.string.exam_submit_dialog_message, currentAnswers.size, parsed.questions.size))
            },
            confirmButton = {
                TextButton(onClick = {
                    submitConfirm.value = false
                    onSubmit(currentAnswers)
                }, content = ComposableSingletonsExamScreenKt.correctAnswersButtonText)
            },
            dismissButton = {
                TextButton(onClick = { submitConfirm.value = false }) { Text(stringResource(R.string.dialog_cancel)) }
            },
        )
    }
}

/** How many questions have an answer, as a bar and a count. */
@Composable
internal fun ExamProgressBar(answered: Int, total: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        LinearProgressIndicator(
            progress = { if (total == 0) 0f else answered.toFloat() / total },
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            stringResource(R.string.exam_answered_count, answered, total),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** With unsent answers the exit dialog opens; otherwise the sheet closes at once. */
internal fun onExitRequested(hasUnsentAnswers: Boolean, viewModel: ExamViewModel, onExit: () -> Unit) {
    if (hasUnsentAnswers) viewModel.showExitDialog() else onExit()
}

/** The system back and the top bar's back button take the same path. */
internal fun onExitRequestedAction(hasUnsentAnswers: Boolean, viewModel: ExamViewModel, onExit: () -> Unit) =
    onExitRequested(hasUnsentAnswers, viewModel, onExit)

internal fun confirmExit(viewModel: ExamViewModel, onExit: () -> Unit) {
    viewModel.hideExitDialog()
    onExit()
}

internal fun dismissExitDialog(viewModel: ExamViewModel) = viewModel.hideExitDialog()

internal fun closeExitDialog(viewModel: ExamViewModel) = viewModel.hideExitDialog()

/** A submitted exam's answers are locked. */
internal fun onAnswerSelected(isSubmitted: Boolean, onAnswerChanged: (String, String) -> Unit, questionId: String, answer: String) {
    if (!isSubmitted) onAnswerChanged(questionId, answer)
}

internal fun showSubmitButton(submitConfirm: MutableState<Boolean>) {
    submitConfirm.value = true
}
