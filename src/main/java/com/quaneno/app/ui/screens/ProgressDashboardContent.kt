/*
 * Renders one chapter of a progress dashboard as a header card followed, when expanded, by one
 * card per topic, with a compact mode in which checkboxes let the user pick topics. The caller
 * owns all state: expansion, the ids in masteryIds and the callbacks are passed in, and each click
 * is handed back through a callback rather than changed here. The same masteryIds set drives the
 * chapter checkbox and every topic checkbox, so they agree after each recomposition. Topic cards
 * turn raw mastery-level and topic-type strings into localized labels and icons through fixed
 * lookup tables, with fallbacks for unknown values.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quaneno.app.R
import com.quaneno.app.data.TopicMasteryInfoDto
import com.quaneno.app.data.TopicStructureDto
import mastery.masteryLevelColors

/**
 * Does nothing when no header callback was supplied.
 */
internal fun invokeHeaderCallback(onHeaderClick: (() -> Unit)?) {
    onHeaderClick?.invoke()
}

/**
 * Same null-tolerant call, for a toggle callback.
 */
internal fun invokeNullableCallback(onToggle: (() -> Unit)?) {
    onToggle?.invoke()
}

/**
 * The whole header card is clickable, and its click is routed through DashboardActionThunk
 * together with onHeaderClick. One row holds the chapter label, title, optional page range and an
 * arrow for isExpanded; the checkbox is added only in compact mode.
 */
@Composable
private fun ChapterHeaderCard(
    chapterNumber: Int,
    title: String,
    pages: String?,
    topics: List<Pair<TopicStructureDto, TopicMasteryInfoDto>>,
    isCompact: Boolean,
    isExpanded: Boolean,
    masteryIds: Set<String>,
    onToggle: (() -> Unit)?,
    onHeaderClick: (() -> Unit)?
) {
    Card(
        onClick = { DashboardActionThunk(onHeaderClick, 3).invoke() },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width left after the arrow icon, so a long
            // title wraps instead of pushing the icon off the card.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `all` on an empty topics list returns true, so a chapter with no topics shows as
                // checked; with three topics and two of their ids in masteryIds it shows
                // unchecked.
                if (isCompact) {
                    // Checked only when every topic of the chapter is selected
                    val isMastered = topics.all { masteryIds.contains(it.second.topicId) }
                    // The Box gives the checkbox its own clickable area with no ripple (indication
                    // = null), and remember keeps one MutableInteractionSource across
                    // recompositions. Its click goes through DashboardActionThunk with onToggle,
                    // apart from the card's header click.
                    Box(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { DashboardActionThunk(onToggle, 2).invoke() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The change is passed to ProgressDashboardToggleHandler with onToggle,
                        // but the checked state always comes from isMastered, so the box moves
                        // only when the caller updates masteryIds.
                        Checkbox(
                            checked = isMastered,
                            onCheckedChange = { ProgressDashboardToggleHandler(onToggle, 1).invoke(it) }
                        )
                    }
                }
                Column {
                    // The chapter number is formatted through the progress_chapter_format
                    // resource, so wording and placement follow the locale.
                    Text(
                        text = stringResource(R.string.progress_chapter_format, chapterNumber),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // TextDirection.Content takes direction from the title's own characters, so a
                    // right-to-left title lays out correctly inside a left-to-right layout, and
                    // the reverse.
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge.merge(
                            ParagraphStyle(textDirection = TextDirection.Content)
                        )
                    )
                    // With no page range both the spacer and the text are skipped, leaving no
                    // empty gap under the title.
                    if (pages != null) {
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = stringResource(R.string.progress_pages_format, pages),
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            // The arrow points up while expanded and down while collapsed; it flips only when the
            // caller passes a new isExpanded.
            Icon(
                imageVector = if (isExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = if (isExpanded) "Collapse" else "Expand",
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/** The checkbox's new value is ignored: the chapter's toggle decides from the selection. */
internal fun progressDashboardToggle(onToggle: (() -> Unit)?, checked: Boolean) {
    onToggle?.invoke()
}

/**
 * Stacks the chapter header and, only while isExpanded is true, the chapter's topic cards, 8 dp
 * apart. The header gets the same topics and masteryIds, so its checkbox matches the topic
 * checkboxes below it.
 */
@Composable
fun ChapterSection(
    chapterId: String,
    chapterNumber: Int,
    title: String,
    pages: String?,
    topics: List<Pair<TopicStructureDto, TopicMasteryInfoDto>>,
    allTopics: List<Pair<TopicStructureDto, TopicMasteryInfoDto>>,
    isCompact: Boolean,
    isExpanded: Boolean,
    masteryIds: Set<String>,
    onTopicClick: ((String) -> Unit)?,
    onTopicSelect: ((String) -> Unit)?,
    onToggle: (() -> Unit)?,
    onHeaderClick: (() -> Unit)?
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ChapterHeaderCard(
            chapterNumber = chapterNumber,
            title = title,
            pages = pages,
            topics = topics,
            isCompact = isCompact,
            isExpanded = isExpanded,
            masteryIds = masteryIds,
            onToggle = onToggle,
            onHeaderClick = onHeaderClick
        )
        // While collapsed no TopicCard is composed, so the per-topic label and color lookups run
        // only for expanded chapters.
        if (isExpanded) {
            Column(
                modifier = Modifier.padding(start = 4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Cards follow the order of topics; the loop sets no key, so composition state is
                // matched by position in the list.
                topics.forEach { entry ->
                    val dto = entry.first
                    val info = entry.second
                    // In selection mode the card shows the selection, otherwise the topic's own state
                    val isActive = if (isCompact) {
                        masteryIds.contains(info.topicId)
                    } else {
                        info.isActive
                    }
                    // The action is chosen by mode: outside compact mode onTopicClick, inside it
                    // onTopicSelect, each wrapped in ProgressDashboardMasteryAction with the
                    // topic's info. If the callback for the current mode is null, onClick is null
                    // and TopicCard disables the card; for example compact mode with onTopicSelect
                    // null still shows the selection in the checkboxes, but the card cannot be
                    // pressed.
                    TopicCard(
                        dto = dto,
                        info = info,
                        isCompact = isCompact,
                        isActive = isActive,
                        onClick = when {
                            !isCompact && onTopicClick != null -> { { ProgressDashboardMasteryAction(onTopicClick, info, 0).invoke() } }
                            isCompact && onTopicSelect != null -> { { ProgressDashboardMasteryAction(onTopicSelect, info, 1).invoke() } }
                            else -> null
                        }
                    )
                }
            }
        }
    }
}

/**
 * Forwards only the topic id, so the receiver gets none of the other fields of
 * TopicMasteryInfoDto.
 */
internal fun notifyTopicClick(onTopicClick: (String) -> Unit, info: TopicMasteryInfoDto) = onTopicClick(info.topicId)

/**
 * Same id-only forwarding, used for selection in compact mode.
 */
internal fun notifyTopicSelected(onTopicSelect: (String) -> Unit, info: TopicMasteryInfoDto) = onTopicSelect(info.topicId)

/** The checkbox's new value is ignored: the card's own action toggles the topic. */
internal fun topicCardToggle(onClick: (() -> Unit)?, checked: Boolean) {
    onClick?.invoke()
}

/**
 * Null-tolerant call for a topic card's action.
 */
internal fun invokeTopicNullableCallback(onClick: (() -> Unit)?) {
    onClick?.invoke()
}

/**
 * Lays out a fixed-width icon and type column, a middle column with title, page range, status
 * badge and optional description, and in compact mode a trailing checkbox. Labels and colors are
 * resolved from the level and type strings before layout, and enabled follows whether onClick is
 * non-null.
 */
@Composable
private fun TopicCard(
    dto: TopicStructureDto,
    info: TopicMasteryInfoDto,
    isCompact: Boolean,
    isActive: Boolean,
    onClick: (() -> Unit)?
) {
    // masteryLevelColors supplies the container and content colors that the badge uses when the
    // topic is active.
    val masteryColors = masteryLevelColors(info.masteryLevel)
    val masteryLabel = getMasteryLevelLabel(info.masteryLevel)
    val topicTypeLabel = getTopicTypeLabel(dto.type)
    val topicTypeIcon = getTopicTypeIcon(dto.type)
    Card(
        onClick = { DashboardActionThunk(onClick, 1).invoke() },
        modifier = Modifier.fillMaxWidth(),
        enabled = onClick != null,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TopicTypeColumn(text = topicTypeIcon, type = topicTypeLabel)
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                // The title dims to 60% alpha only for an inactive topic outside compact mode; in
                // compact mode every title stays at full strength, selected or not.
                Text(
                    text = dto.title,
                    color = if (!isActive && !isCompact) {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium.merge(
                        ParagraphStyle(textDirection = TextDirection.Content)
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The page text is built only when dto.pages is present, so topics without
                    // pages show just the badge in this row.
                    if (dto.pages != null) {
                        Text(
                            text = stringResource(R.string.progress_pages_format, dto.pages),
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // The badge gets both flags because what it shows depends on their
                    // combination, not on isActive alone.
                    TopicStatusBadge(
                        isActive = isActive,
                        isCompact = isCompact,
                        text = masteryLabel,
                        backgroundColor = masteryColors.container,
                        textColor = masteryColors.content
                    )
                }
                if (dto.description != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // The description is capped at two lines, so one long text cannot stretch the
                    // card.
                    Text(
                        text = dto.description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium.merge(
                            ParagraphStyle(textDirection = TextDirection.Content)
                        )
                    )
                }
            }
            // The checkbox appears only in compact mode; checked mirrors isActive, which in that
            // mode means membership in masteryIds, and its change goes to
            // ProgressDashboardToggleHandler with the card's onClick.
            if (isCompact) {
                Spacer(modifier = Modifier.width(8.dp))
                Checkbox(
                    checked = isActive,
                    onCheckedChange = { ProgressDashboardToggleHandler(onClick, 0).invoke(it) }
                )
            }
        }
    }
}

/**
 * Three cases: inactive outside compact mode shows an outlined neutral badge with a fixed inactive
 * text; active shows the mastery label in the level's colors in either mode; inactive in compact
 * mode shows no badge, leaving the unchecked checkbox as the only marker.
 */
@Composable
private fun TopicStatusBadge(
    isActive: Boolean,
    isCompact: Boolean,
    text: String,
    backgroundColor: Color,
    textColor: Color
) {
    if (!isActive && !isCompact) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.5f))
        ) {
            // The inactive badge shows the text from
            // ComposableSingletonsProgressDashboardContent.inactiveStatusText, not the mastery
            // label passed in.
            ComposableSingletonsProgressDashboardContent.inactiveStatusText()
        }
    } else if (isActive) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = backgroundColor
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                color = textColor,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * The 70 dp width keeps the title column starting at the same place in every topic card; the type
 * label stays on one line and is ellipsized when longer than that width.
 */
@Composable
private fun TopicTypeColumn(text: String, type: String) {
    Column(
        modifier = Modifier.width(70.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            fontSize = 28.sp,
            style = MaterialTheme.typography.headlineMedium
        )
        Text(
            text = type,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Maps the stored level string to a localized label by exact, case-sensitive match; null and any
 * unlisted value fall to the not-started label, so "Good" with a capital letter reads as not
 * started.
 */
@Composable
private fun getMasteryLevelLabel(level: String?): String {
    return when (level) {
        "very_good" -> stringResource(R.string.mastery_level_very_good)
        "good" -> stringResource(R.string.mastery_level_good)
        "excellent" -> stringResource(R.string.mastery_level_excellent)
        "beginner" -> stringResource(R.string.mastery_level_beginner)
        "developing" -> stringResource(R.string.mastery_level_developing)
        else -> stringResource(R.string.mastery_level_not_started)
    }
}

/**
 * Exact match on the topic type; null or unknown types get the lesson label, the same as "lesson"
 * itself. The keys match getTopicTypeIcon one for one, so a new type needs an entry in both to
 * keep label and icon paired.
 */
@Composable
private fun getTopicTypeLabel(type: String?): String {
    return when (type) {
        "speaking" -> stringResource(R.string.topic_type_speaking)
        "practice" -> stringResource(R.string.topic_type_practice)
        "hadith" -> stringResource(R.string.topic_type_hadith)
        "listening" -> stringResource(R.string.topic_type_listening)
        "lesson" -> stringResource(R.string.topic_type_lesson)
        "projects" -> stringResource(R.string.topic_type_projects)
        "review" -> stringResource(R.string.topic_type_review)
        "theory" -> stringResource(R.string.topic_type_theory)
        "experiment" -> stringResource(R.string.topic_type_experiment)
        "poem" -> stringResource(R.string.topic_type_poem)
        "quran" -> stringResource(R.string.topic_type_quran)
        "grammar" -> stringResource(R.string.topic_type_grammar)
        "reading" -> stringResource(R.string.topic_type_reading)
        "map_study" -> stringResource(R.string.topic_type_map_study)
        "references" -> stringResource(R.string.topic_type_references)
        "writing" -> stringResource(R.string.topic_type_writing)
        "activities" -> stringResource(R.string.topic_type_activities)
        else -> stringResource(R.string.topic_type_lesson)
    }
}

/**
 * Not composable, so it reads no resources and can run outside composition; the returned string is
 * shown as text at 28 sp. Null or unknown types fall back to the same icon as "lesson".
 */
private fun getTopicTypeIcon(type: String?): String {
    return when (type) {
        "speaking" -> "\ud83d\udde3\ufe0f"
        "practice" -> "\u270d\ufe0f"
        "hadith" -> "\ud83d\udcff"
        "listening" -> "\ud83d\udc42"
        "lesson" -> "\ud83d\udcd6"
        "projects" -> "\ud83c\udfd7\ufe0f"
        "review" -> "\ud83d\udd04"
        "theory" -> "\ud83d\udca1"
        "experiment" -> "\ud83d\udd2c"
        "poem" -> "\ud83d\udcdc"
        "quran" -> "\ud83c\udf19"
        "grammar" -> "\ud83d\udd21"
        "reading" -> "\ud83d\udcda"
        "map_study" -> "\ud83d\uddfa\ufe0f"
        "references" -> "\ud83d\udcd1"
        "writing" -> "\ud83d\udd8a\ufe0f"
        "activities" -> "\ud83c\udfaf"
        else -> "\ud83d\udcd6"
    }
}
