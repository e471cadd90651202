/*
 * Shows the teachers in a bottom sheet and supplies the row, avatar and name helpers around it.
 * TeacherPickerSheet wraps TeacherPickerColumn, which puts a title over a LazyColumn;
 * buildTeacherItems turns each ModelDto into a TeacherRow through teacherDisplay, and TeacherRow
 * draws a TeacherAvatar. Selection is held by the caller: rows only compare their id with
 * currentId and report taps through onSelect.
 */
package com.quaneno.app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.quaneno.app.R
import com.quaneno.app.data.ModelDto

/**
 * The teachers (AI models) as a bottom sheet: one row per teacher with its avatar, name,
 * description and price per message, the current one checked. Picking a row calls onSelect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TeacherPickerSheet(
    teachers: List<ModelDto>,
    currentId: String?,
    isArabic: Boolean,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Swiping down or tapping the scrim calls onDismiss; nothing here closes the sheet on a pick,
    // so onSelect's handler decides that.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        TeacherPickerColumn(teachers, isArabic, currentId, onSelect)
    }
}

@Composable
private fun ColumnScope.TeacherPickerColumn(
    teachers: List<ModelDto>,
    isArabic: Boolean,
    currentId: String?,
    onSelect: (String) -> Unit,
) {
    Text(
        stringResource(R.string.teacher_picker_title),
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
    )
    LazyColumn(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        // The list's only content is ChatSelectionLambda, built from the same inputs and 0 and
        // invoked on this LazyListScope.
        ChatSelectionLambda(teachers, isArabic, currentId, onSelect, 0).invoke(this)
    }
}

/** The teacher rows, for the sheet and for the teacher picker screen. */
fun LazyListScope.buildTeacherItems(
    teachers: List<ModelDto>,
    isArabic: Boolean,
    currentId: String?,
    onSelect: (String) -> Unit,
) {
    // Keys are teacher ids, which must be unique in the list because lazy lists reject duplicate
    // keys; a single content type lets all rows reuse one another's compositions.
    items(teachers, key = { it.id }, contentType = { "teacher" }) { teacher ->
        val display = teacherDisplay(teacher, isArabic)
        // A null description becomes empty, which TeacherRow then hides; the cost is the
        // teacher_picker_cost string formatted with creditCost; only the row whose id equals
        // currentId is checked, and none when currentId is null.
        TeacherRow(
            display.name,
            display.description.orEmpty(),
            stringResource(R.string.teacher_picker_cost, teacher.creditCost),
            teacher.id == currentId,
            { onSelect(teacher.id) },
            teacher.iconUrl,
        )
    }
}

/** The Arabic name and description when the app is in Arabic and the teacher has them. */
internal fun teacherDisplay(teacher: ModelDto, isArabic: Boolean): TeacherDisplay =
    if (isArabic) {
        // Each field falls back on its own: a null or blank Arabic name shows displayName, while a
        // non-blank descriptionAr is still used.
        TeacherDisplay(
            teacher.displayNameAr?.takeIf { it.isNotBlank() } ?: teacher.displayName,
            teacher.descriptionAr?.takeIf { it.isNotBlank() } ?: teacher.description,
        )
    } else {
        TeacherDisplay(teacher.displayName, teacher.description)
    }

@Composable
fun TeacherRow(
    name: String,
    description: String,
    costLabel: String,
    selected: Boolean,
    onClick: () -> Unit,
    iconUrl: String? = null,
) {
    // The whole row is one selectable target with the radio-button role, so accessibility services
    // announce it as a selected or unselected option.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 48dp here, against the avatar's 40dp default.
        TeacherAvatar(iconUrl, Modifier, 48.dp)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(name, style = MaterialTheme.typography.titleSmall)
            // Blank descriptions, including nulls turned empty, leave no empty line.
            if (description.isNotBlank()) {
                Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Text(costLabel, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
        }
        if (selected) {
            // The check icon has a content description, so the selected state is also spoken.
            Icon(Icons.Filled.CheckCircle, stringResource(R.string.teacher_picker_selected), tint = MaterialTheme.colorScheme.primary)
        }
    }
}

/** The teacher's picture, a spinner while it loads, and a person icon without one or on error. */
@Composable
fun TeacherAvatar(iconUrl: String?, modifier: Modifier = Modifier, size: Dp = 40.dp) {
    // The circle clip is on the surface, so the picture, spinner and placeholder all show as a
    // circle on secondaryContainer.
    Surface(modifier = modifier.size(size).clip(CircleShape), color = MaterialTheme.colorScheme.secondaryContainer) {
        // No URL means no image request at all, just the placeholder.
        if (iconUrl == null) {
            teacherAvatarPlaceholder()
        } else {
            // The loading spinner is half the avatar size: 24dp in the sheet's 48dp avatar.
            SubcomposeAsyncImage(
                model = iconUrl,
                contentDescription = null,
                loading = { Box(contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(size / 2), strokeWidth = 2.dp) } },
                error = { teacherAvatarPlaceholder() },
            )
        }
    }
}

/**
 * A person icon centred in onSecondaryContainer, to match the surface behind it.
 */
@Composable
private fun teacherAvatarPlaceholder() {
    Box(contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Person, contentDescription = null, tint = MaterialTheme.colorScheme.onSecondaryContainer)
    }
}
