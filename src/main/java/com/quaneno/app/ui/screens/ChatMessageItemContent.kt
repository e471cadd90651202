/*
 * Renders one chat list row from the message at a given index. Assistant messages go to
 * ChatAssistantMessage with exam state and the in-flight photo flag from uiState. Every other role
 * goes to ChatImageMessage with a caption built from the message text. Callbacks are wrapped in
 * ExamClickHandler and ImageTapAction objects held by remember, so the same objects are reused
 * across recompositions until their keys change.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.quaneno.app.R
import app.chat.ChatAssistantMessage
import app.chat.ChatImageMessage
import app.chat.stripTopicInstructions
import com.quaneno.app.data.MessageDto
import com.quaneno.app.ui.viewmodels.ChatUiState

class ChatMessageItemContent(
    private val items: List<MessageDto>,
    private val submittedExamIds: Set<String>,
    private val uiState: ChatUiState,
    private val onViewExamClick: (String) -> Unit,
    private val onRichContentTap: () -> Unit,
    private val chatBodyStyle: TextStyle,
    private val onImageClick: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // index must be within items, or this throws.
        val item = items[index]
        if (item.role == "assistant") {
            val examSubmitted = item.id in submittedExamIds
            ChatAssistantMessage(
                dto = item,
                examInProgress = examSubmitted,
                inflightWithPhoto = uiState.inflightWithPhoto,
                onStartExam = remember(onViewExamClick) { ExamClickHandler(onViewExamClick) },
                onRendered = onRichContentTap,
            )
        } else {
            // Falls back to the localized photo label when no better text is found.
            var caption = stringResource(R.string.chat_message_photo)
            if (item.imageLocalUri.isNullOrBlank() && item.imageRemoteUrl.isNullOrBlank()) {
                if (item.content.startsWith("[Photo content]")) {
                    val idx = item.content.indexOf("[Student question]")
                    if (idx >= 0) {
                        // Skips the 18-character marker, so "[Photo content] x [Student question]
                        // Why?" yields "Why?".
                        val q = item.content.substring(idx + 18).trim()
                        // The stock prompt is ignored, which keeps the photo label.
                        if (q.isNotEmpty() && q != "Please help me with the content shown in the photo above.") caption = q
                    }
                } else {
                    caption = stripTopicInstructions(item.content)
                }
            } else {
                // With an attached image, the text replaces the label only if something remains
                // after stripping.
                val stripped = stripTopicInstructions(item.content.trim())
                if (stripped.isNotEmpty()) caption = stripped
            }
            ChatImageMessage(
                dto = item,
                text = caption,
                textStyle = chatBodyStyle,
                onImageClick = remember(onImageClick, item) { ImageTapAction(onImageClick, item) },
            )
        }
    }
}
