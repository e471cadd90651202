/*
 * Renders chat messages in Compose: assistant replies, with generated exams shown as a card, user
 * photo messages with an optional caption, and a full-screen photo preview dialog, plus two plain
 * helpers for logging chat errors and cleaning message text. ChatAssistantMessage works out the
 * text to show, then hands off to ExamStructuredContent, which parses the exam in an effect and
 * passes the parsed data to ExamBlock. ChatImageMessage forwards to ChatImageAttachment, whose
 * click callback lets the caller open ChatImagePreview.
 */
@file:JvmName("ChatMessageComposables")

package app.chat

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quaneno.app.data.ChatHttpException
import com.quaneno.app.data.ExamData
import com.quaneno.app.data.MessageDto
import com.quaneno.app.ui.components.ChatWaitStatusLabel
import com.quaneno.app.ui.components.MarkdownKatexWebView
import com.quaneno.app.ui.components.needsRichRendering
import java.util.concurrent.CancellationException

@Composable
fun ChatAssistantMessage(
    dto: MessageDto,
    examInProgress: Boolean,
    inflightWithPhoto: Boolean,
    onStartExam: (ExamData, String) -> Unit,
    onRendered: () -> Unit,
) {
    SideEffect { }
    // A message counts as streaming only while its status is exactly "streaming"; every other
    // status is treated as finished.
    val streaming = dto.status == "streaming"
    val type = dto.structuredContent?.get("type")?.asString
    val isExamGenerated = type == "exam_generated"

    // Generated exams carry a JSON payload; only its "message" field is shown as text.
    val displayContent = if (isExamGenerated) {
        val jsonReceived = dto.content
        try {
            // For content such as {"message":"Ready"} the shown text is "Ready"; when the parse
            // yields null, or the object has no "message" field, the raw content is shown instead.
            val obj = Gson().fromJson(jsonReceived, JsonObject::class.java)
            obj?.get("message")?.asString ?: jsonReceived
        } catch (e: Exception) {
            android.util.Log.w("ChatAssistantMessage", "Failed to parse JSON content for id=${dto.id}, using original: ${e.message}")
            jsonReceived
        }
    } else {
        dto.content
    }

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        // The wait label appears only before the first chunk arrives, so it disappears once
        // streamed text exists.
        if (streaming && dto.content.isNullOrBlank()) {
            ChatWaitStatusLabel(true, inflightWithPhoto, Modifier.padding(bottom = 6.dp))
        }

        if (!displayContent.isNullOrBlank()) {
            // The check is cached per text value, so it runs again whenever a streamed chunk
            // changes the content.
            val useRichRendering = remember(displayContent) { needsRichRendering(displayContent) }
            if (useRichRendering) {
                MarkdownKatexWebView(
                    displayContent,
                    dto.id,
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = if (streaming && dto.content.isBlank()) 48.dp else 120.dp),
                    streaming,
                    onRendered = onRendered,
                )
            } else {
                Text(
                    displayContent,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        // The exam card waits until streaming ends. structuredContent is non-null here because
        // isExamGenerated can only be true when "type" was read from it.
        if (isExamGenerated && dto.status != "streaming") {
            Spacer(Modifier.height(8.dp))
            ExamStructuredContent(
                dto.structuredContent!!,
                dto.id,
                onStartExam,
                examInProgress,
            )
        }
    }
}

@Composable
fun ExamStructuredContent(
    structuredContent: JsonObject,
    messageId: String,
    onStartExam: (ExamData, String) -> Unit,
    examInProgress: Boolean,
    modifier: Modifier = Modifier,
) {
    // Both states are keyed on messageId, so a different message starts again from the loading
    // state. The effect is also keyed only on messageId, so a changed structuredContent for the
    // same id is not parsed again.
    val examData = remember(messageId) { mutableStateOf<ExamData?>(null) }
    val parseError = remember(messageId) { mutableStateOf(false) }
    LaunchedEffect(messageId) {
        examData.value = try {
            Gson().fromJson(structuredContent, ExamData::class.java)
        } catch (e: Exception) {
            // ChatExamLambda case 0 is the compiled copy of this parse.
            android.util.Log.e("ChatExamCard", "Failed to parse exam for messageId=$messageId", e)
            parseError.value = true
            null
        }
    }

    val exam: ExamData? = examData.value
    // A null exam means the parse is still pending, which shows a spinner, or has failed, which
    // shows an empty error-coloured card.
    if (exam == null) {
        Card(
            modifier = modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = if (parseError.value) {
                    MaterialTheme.colorScheme.errorContainer
                } else {
                    MaterialTheme.colorScheme.surfaceVariant
                },
            ),
        ) {
            if (!parseError.value) {
                CircularProgressIndicator(Modifier.padding(16.dp))
            }
        }
        return
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        ExamBlock(
            examData = exam,
            isInProgress = examInProgress,
            onStartExam = { onStartExam(exam, messageId) },
        )
    }
}

@Composable
fun ChatImagePreview(
    imageLocalUri: String?,
    imageRemoteUrl: String?,
    onDismiss: () -> Unit,
) {
    // Prefer the local copy; nothing is shown when neither source exists.
    val imageModel: Any = imageLocalUri?.let { Uri.parse(it) } ?: imageRemoteUrl ?: return
    // usePlatformDefaultWidth is false so the image can span the screen width, and tapping
    // anywhere on the backdrop dismisses the dialog.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier.fillMaxSize().clickable(onClick = onDismiss),
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = imageModel,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
fun ChatImageMessage(
    dto: MessageDto,
    text: String,
    textStyle: TextStyle,
    onImageClick: () -> Unit,
) {
    SideEffect { }
    ChatImageAttachment(
        dto,
        text,
        textStyle,
        onImageClick,
    )
}

@Composable
fun ChatImageAttachment(
    dto: MessageDto,
    text: String,
    textStyle: TextStyle,
    onImageClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the preview, a missing image source is not an early return: the image is skipped and
    // any caption is still drawn.
    val imageModel: Any? = dto.imageLocalUri?.let { Uri.parse(it) } ?: dto.imageRemoteUrl
    val hasText = !text.isBlank()
    // The bubble is pushed to the end of the row and capped at 320dp wide, which places the user's
    // photo on the trailing side.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        Surface(
            modifier = Modifier.widthIn(max = 320.dp),
            shape = RoundedCornerShape(20),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 1.dp,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.22f)),
        ) {
            Column {
                if (imageModel != null) {
                    AsyncImage(
                        model = imageModel,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onImageClick),
                    )
                }
                if (hasText) {
                    Text(text, modifier = Modifier.padding(12.dp), style = textStyle)
                }
            }
        }
    }
}

fun logChatError(operation: String, error: Exception, context: Map<String, Any?>) {
    // An empty context map leaves an empty segment, so the line reads "op | category |  |
    // message=...".
    val contextStr = if (context.isEmpty()) {
        ""
    } else {
        context.entries.joinToString(", ") { (key, value) -> "$key=$value" }
    }
    // Order matters here: java.util.concurrent.CancellationException extends
    // IllegalStateException, so it must be tested first or it would be logged under the wrong
    // category. Kotlin's coroutine CancellationException is an alias of this class, so coroutine
    // cancellations land in the first branch.
    val category = when (error) {
        is CancellationException -> "CancellationException"
        is ChatHttpException -> "ChatHttpException(http=${error.code}, body=${error.body.take(200)})"
        is IllegalStateException -> "IllegalStateException"
        else -> error.javaClass.simpleName
    }
    // For example, operation "send" with a 500 error and context id=7 logs "send |
    // ChatHttpException(http=500, body=<first 200 chars>) | id=7 | message=...". The exception
    // itself is passed so the stack trace is logged too.
    android.util.Log.e("AppChat", "$operation | $category | $contextStr | message=${error.message}", error)
}

/**
 * The lazy match removes each tagged block on its own even across line breaks, so
 * "A<topic_instructions>x</topic_instructions>B<topic_instructions>y</topic_instructions>C"
 * becomes "ABC" and the untagged B survives. An opening tag with no closing tag is left in place,
 * and the result is trimmed of surrounding whitespace.
 */
fun stripTopicInstructions(text: String): String =
    text
        .replace(Regex("<topic_instructions>.*?</topic_instructions>", RegexOption.DOT_MATCHES_ALL), "")
        .trim()
