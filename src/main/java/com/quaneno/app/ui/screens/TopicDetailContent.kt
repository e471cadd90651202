/*
 * Renders a topic's detail from a TopicDetailResponse: a header, a mastery status bar,
 * Markdown/KaTeX cards for the memory and study-reference texts, and prompt buttons. The prompts
 * depend on the topic. A topic with mastery gets a report button plus buttons for whichever
 * improving questions exist. A topic without mastery gets three fixed prompts built from its
 * title. The internal on…Click helpers all go through askToSend, which stores a (kind, message)
 * pair in pending and sets showConfirm. TopicConfirmSendDialog shows that message, and only its
 * confirm button calls onSend. Both MutableState objects are remembered in TopicDetailContent and
 * passed by reference, so writes from button callbacks recompose the dialog.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.quaneno.app.R
import com.quaneno.app.data.ImprovingQuestionsDto
import com.quaneno.app.data.TopicDetailResponse
import com.quaneno.app.ui.components.MarkdownKatexWebView
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import mastery.masteryLevelColors

/**
 * RowScope extension, used as the dialog's confirm Button content.
 */
@Composable
private fun RowScope.confirmSendButton() {
    Text(stringResource(R.string.topic_confirm_send))
}

@Composable
private fun confirmSendTitle() {
    Text(stringResource(R.string.topic_confirm_send_title), style = MaterialTheme.typography.titleLarge)
}

@Composable
private fun RowScope.cancelButton() {
    Text(stringResource(R.string.dialog_cancel))
}

/**
 * A title, a thin divider and a Surface holding subtitle rendered as Markdown with KaTeX, always
 * expanded.
 */
@Composable
private fun AlwaysVisibleContentCard(title: String, subtitle: String, modifier: Modifier = Modifier) {
    // Recomputed only when title or subtitle changes. The value is the two hash codes joined by
    // "-", for example "12-34", and is handed to the web view as contentVersion.
    val contentKey = remember(title, subtitle) { "${title.hashCode()}-${subtitle.hashCode()}" }
    LaunchedEffect(subtitle) { }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        // A 1dp rule in onSurface at 8% alpha, separating the title from the content.
        Box(
            modifier = Modifier.fillMaxWidth().height(1.dp)
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            // minWebViewHeight 48f keeps a minimum height for the web view.
            MarkdownKatexWebView(
                markdown = subtitle,
                contentVersion = contentKey,
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                minWebViewHeight = 48f
            )
        }
    }
}

@Composable
private fun CompactStatusBar(masteryLevel: String?, createdAt: String?, modifier: Modifier = Modifier) {
    // All three lookups take the same level string, so an unknown or null level gives the
    // not-started text, "—" for stars and whatever masteryLevelColors returns for it.
    val masteryStatus = getMasteryStatus(masteryLevel)
    val masteryColors = masteryLevelColors(masteryLevel)
    val masteryStars = getMasteryStars(masteryLevel)
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            shape = RoundedCornerShape(20.dp),
            color = masteryColors.container,
            shadowElevation = 0.dp
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = masteryStars, style = MaterialTheme.typography.bodyMedium)
                // TextDirection.Content takes the direction from the text itself, so an Arabic
                // status lays out right-to-left even inside a left-to-right row.
                Text(
                    text = masteryStatus,
                    color = masteryColors.content,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium.merge(ParagraphStyle(textDirection = TextDirection.Content))
                )
            }
        }
        // With no createdAt only the pill is shown; otherwise the formatted date follows after " •
        // ".
        if (createdAt != null) {
            Text(
                text = " • ${formatDateShort(createdAt)}",
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
private fun LightActionButton(icon: String, label: String, subtitle: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = icon, modifier = Modifier.padding(end = 4.dp), style = MaterialTheme.typography.headlineSmall)
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = label,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall.merge(ParagraphStyle(textDirection = TextDirection.Content))
                )
            }
        }
    }
}

@Composable
private fun TopicConfirmSendDialog(
    pending: Pair<String, String>?,
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (String, String) -> Unit
) {
    // Nothing is composed unless the dialog is visible and a pair is pending, so clearing pending
    // alone also hides it.
    if (!visible || pending == null) return
    // kind and message are taken from this composition's pair and captured by the confirm button.
    val (kind, message) = pending
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = { onConfirm(kind, message) }) { confirmSendButton() } },
        dismissButton = { TextButton(onClick = onDismiss) { cancelButton() } },
        title = { confirmSendTitle() },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text = stringResource(R.string.topic_confirm_send_message), style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(4.dp))
                Surface(shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(12.dp),
                        style = MaterialTheme.typography.bodyMedium.merge(ParagraphStyle(textDirection = TextDirection.Content))
                    )
                }
            }
        }
    )
}

/**
 * The five known levels map to one to five stars, for example "good" gives three. Any other
 * string, or null, gives "—".
 */
private fun getMasteryStars(level: String?): String = when (level) {
    "beginner" -> "⭐"
    "developing" -> "⭐⭐"
    "good" -> "⭐⭐⭐"
    "very_good" -> "⭐⭐⭐⭐"
    "excellent" -> "⭐⭐⭐⭐⭐"
    else -> "—"
}

/**
 * Composable only because it calls stringResource. Unknown or null levels fall back to the
 * not-started text.
 */
@Composable
private fun getMasteryStatus(level: String?): String = when (level) {
    "beginner" -> stringResource(R.string.mastery_level_beginner)
    "developing" -> stringResource(R.string.mastery_level_developing)
    "good" -> stringResource(R.string.mastery_level_good)
    "very_good" -> stringResource(R.string.mastery_level_very_good)
    "excellent" -> stringResource(R.string.mastery_level_excellent)
    else -> stringResource(R.string.mastery_level_not_started)
}

/** Each prompt button asks before sending: it marks its kind and text pending and shows the confirm dialog. */
private fun askToSend(kind: String, message: String, pending: MutableState<Pair<String, String>?>, showConfirm: MutableState<Boolean>) {
    // Both writes are needed: the dialog shows only when showConfirm is true and pending is
    // non-null.
    pending.value = kind to message
    showConfirm.value = true
}

/**
 * The report prompt is sent with the "chat" kind.
 */
internal fun onIntensiveReportClick(message: String, pending: MutableState<Pair<String, String>?>, showConfirm: MutableState<Boolean>) =
    askToSend("chat", message, pending, showConfirm)

internal fun onEmptyTopicDiscussClick(message: String, pending: MutableState<Pair<String, String>?>, showConfirm: MutableState<Boolean>) =
    askToSend("chat", message, pending, showConfirm)

internal fun onEmptyTopicTestClick(message: String, pending: MutableState<Pair<String, String>?>, showConfirm: MutableState<Boolean>) =
    askToSend("test", message, pending, showConfirm)

/**
 * The recite prompt for an empty topic uses the "memorize" kind.
 */
internal fun onEmptyTopicReciteClick(message: String, pending: MutableState<Pair<String, String>?>, showConfirm: MutableState<Boolean>) =
    askToSend("memorize", message, pending, showConfirm)

internal fun onIntensiveChatClick(questions: ImprovingQuestionsDto, pending: MutableState<Pair<String, String>?>, showConfirm: MutableState<Boolean>) {
    // A null chat question returns early, so no pair is stored and no dialog opens.
    askToSend("chat", questions.chat ?: return, pending, showConfirm)
}

internal fun onImprovingTestClick(questions: ImprovingQuestionsDto, pending: MutableState<Pair<String, String>?>, showConfirm: MutableState<Boolean>) {
    askToSend("test", questions.test ?: return, pending, showConfirm)
}

internal fun onImprovingMemorizeClick(questions: ImprovingQuestionsDto, pending: MutableState<Pair<String, String>?>, showConfirm: MutableState<Boolean>) {
    // Reads the recite text but sends it with the "memorize" kind.
    askToSend("memorize", questions.recite ?: return, pending, showConfirm)
}

@Composable
fun TopicDetailContent(
    response: TopicDetailResponse,
    onAction: () -> Unit,
    onSend: (kind: String, msg: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each state is kept both as a MutableState, to hand to the helpers, and as a delegated var,
    // for plain reads and writes here.
    val showConfirmState = remember { mutableStateOf(false) }
    var showConfirm by showConfirmState
    val pendingState = remember { mutableStateOf<Pair<String, String>?>(null) }
    var pending by pendingState

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        TopicHeaderSection(response.title, response.description, response.pages, modifier = Modifier.padding(bottom = 16.dp))
        // The status bar is drawn only when mastery exists; its fields may still be null inside.
        response.mastery?.let { m ->
            CompactStatusBar(
                masteryLevel = m.masteryLevel,
                createdAt = m.createdAt,
                modifier = Modifier.padding(bottom = 20.dp)
            )
        }
        if (response.mastery?.memoryContent != null) {
            AlwaysVisibleContentCard(
                title = stringResource(R.string.topic_learning_progress),
                subtitle = response.mastery.memoryContent,
                modifier = Modifier.padding(bottom = 20.dp)
            )
        }
        if (response.mastery?.studyReference != null) {
            AlwaysVisibleContentCard(
                title = stringResource(R.string.topic_study_reference),
                subtitle = response.mastery.studyReference,
                modifier = Modifier.padding(bottom = 20.dp)
            )
        }
        if (response.mastery != null) {
            // When pages is null, the topic_pages text formatted with an empty value is used, so
            // the report message still gets its second argument.
            val reportPages = response.pages ?: stringResource(R.string.topic_pages, "")
            // Built once per composition and captured by the click lambda; the text sent is what
            // was composed, not recomputed at click time.
            val reportMessage = stringResource(R.string.topic_intensive_report_message, response.title, reportPages)
            LightActionButton("📊", stringResource(R.string.topic_get_intensive_report), stringResource(R.string.topic_intensive_report_preview), {
                TopicDetailLambda(reportMessage, pendingState, showConfirmState, 0).invoke()
            }, modifier = Modifier.padding(bottom = 20.dp))
        }

        // Light action buttons
        val isEmptyTopic = response.mastery == null

        // Each question button appears only when its text is non-null, and that same text is shown
        // as the button's subtitle.
        if (!isEmptyTopic && response.mastery?.improvingQuestions != null) {
            val qs = response.mastery.improvingQuestions
            if (qs.chat != null) LightActionButton("💬", stringResource(R.string.topic_discuss), qs.chat, {
                TopicDetailLambda2(qs, pendingState, showConfirmState, 0).invoke()
            }, modifier = Modifier.padding(bottom = 10.dp))
            if (qs.test != null) LightActionButton("📝", stringResource(R.string.topic_create_test), qs.test, {
                TopicDetailLambda2(qs, pendingState, showConfirmState, 1).invoke()
            }, modifier = Modifier.padding(bottom = 10.dp))
            if (qs.recite != null) LightActionButton("🎤", stringResource(R.string.topic_recite_content), qs.recite, {
                TopicDetailLambda2(qs, pendingState, showConfirmState, 2).invoke()
            }, modifier = Modifier.padding(bottom = 10.dp))
        }

        // A topic without mastery gets three fixed prompts built from its title instead of server
        // questions.
        if (isEmptyTopic) {
            val discuss = stringResource(R.string.topic_empty_question_explain, response.title)
            LightActionButton("💬", stringResource(R.string.topic_discuss), discuss, { TopicDetailLambda(discuss, pendingState, showConfirmState, 1).invoke() }, modifier = Modifier.padding(bottom = 10.dp))
            val test = stringResource(R.string.topic_empty_question_test, response.title)
            LightActionButton("📝", stringResource(R.string.topic_create_test), test, { TopicDetailLambda(test, pendingState, showConfirmState, 2).invoke() }, modifier = Modifier.padding(bottom = 10.dp))
            val reciteFollow = stringResource(R.string.topic_empty_question_practice, response.title)
            LightActionButton("🎤", stringResource(R.string.topic_recite_content), reciteFollow, { TopicDetailLambda(reciteFollow, pendingState, showConfirmState, 3).invoke() }, modifier = Modifier.padding(bottom = 10.dp))
        }
    }

    // Confirm first hides the dialog, then calls onSend with the pending pair, then clears
    // pending. Dismiss goes through ScreenThunk with the number 2.
    TopicConfirmSendDialog(pending, showConfirm, { ScreenThunk(showConfirmState, pendingState, 2).invoke() }) { kind, msg -> showConfirm = false; onSend(kind, msg); pending = null }
}

/**
 * Resets both states, so the next prompt starts from a hidden dialog with nothing pending.
 */
internal fun onSheetDismiss(showConfirm: MutableState<Boolean>, pending: MutableState<Pair<String, String>?>) {
    showConfirm.value = false
    pending.value = null
}

@Composable
private fun TopicHeaderSection(title: String, subtitle: String?, pages: String?, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall.merge(ParagraphStyle(textDirection = TextDirection.Content))
        )
        // subtitle and pages are optional; a null value simply omits its line.
        if (subtitle != null) Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodyMedium.merge(ParagraphStyle(textDirection = TextDirection.Content))
        )
        if (pages != null) Text(
            text = stringResource(R.string.topic_pages, pages),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Instant.parse needs an ISO-8601 instant with an offset or Z. The result is formatted as a short
 * localized date in the device's time zone, and any parse failure returns the input unchanged.
 */
private fun formatDateShort(isoString: String): String = try {
    val instant = Instant.parse(isoString)
    DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withZone(ZoneId.systemDefault()).format(instant)
} catch (_: Exception) { isoString }
