/*
 * Builds a Material 3 scaffold screen: its top bar has a title and a back button that calls the
 * caller's onBack, and its body is a lazy list of six keyed entries. The scaffold's inner padding
 * is passed to ProgressInfoList. ProgressInfoCard and its body give a shared card layout: a
 * rounded, tinted surface with a title above a description.
 */
@file:JvmName("ProgressInfoScreenKt")

package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ProgressInfoScreen(onBack: () -> Unit) {
    ProgressInfoScreenFrame(onBack)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ProgressInfoScreenFrame(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { progressInfoTitleContent() },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        progressInfoBackContent()
                    }
                }
            )
        },
    ) { padding -> ProgressInfoList(padding) }
}

@Composable
internal fun ProgressInfoList(contentPadding: PaddingValues) {
    // Scaffold padding is applied outside the scrolling area, while the 16 dp and 12 dp
    // contentPadding is inside it and scrolls with the items. spacedBy puts 16 dp only between
    // entries.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ProgressInfoListItems()
    }
}

private fun LazyListScope.ProgressInfoListItems() {
    // Stable keys tie item state to each entry, and the shared contentType lets item compositions
    // be reused. Keys must stay unique, or LazyColumn throws. The `this` passed on is the item
    // scope.
    item(key = "edit_topics", contentType = "info_card") {
        editProgressContent(this)
    }

    item(key = "auto_tracking", contentType = "info_card") {
        autoProgressContent(this)
    }

    item(key = "save_notes", contentType = "info_card") {
        notesProgressContent(this)
    }

    item(key = "questions", contentType = "info_card") {
        questionsProgressContent(this)
    }

    item(key = "reports", contentType = "info_card") {
        reportsProgressContent(this)
    }

    item(key = "mastery", contentType = "info_card") {
        masteryProgressContent(this)
    }
}

@Composable
internal fun ProgressInfoCard(
    title: String,
    description: String,
    color: Color,
    subtitleColor: Color
) {
    // Material 3 applies the 4 dp tonal elevation overlay only when color equals the theme's
    // surface color.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = color,
        tonalElevation = 4.dp
    ) {
        ProgressInfoCardBody(title, subtitleColor, description)
    }
}

@Composable
private fun ProgressInfoCardBody(
    title: String,
    subtitleColor: Color,
    subtitle: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Both texts use subtitleColor; the title differs only by its semibold weight and
        // titleMedium style.
        Text(
            text = title,
            color = subtitleColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = subtitle,
            color = subtitleColor,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
