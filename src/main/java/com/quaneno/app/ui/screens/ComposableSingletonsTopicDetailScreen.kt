/*
 * Supplies the centered title text and the back-arrow icon for a topic detail screen, reading both
 * texts from string resources so they follow the device locale.
 */
package com.quaneno.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.quaneno.app.R

@Composable
internal fun TopicDetailTitle() {
  Text(
    stringResource(R.string.topic_detail_title),
    style = MaterialTheme.typography.titleLarge.merge(TextStyle(textAlign = TextAlign.Center))
  )
}

@Composable
internal fun TopicDetailBackIcon() {
  // The auto-mirrored arrow flips in right-to-left layouts, and its content description lets
  // screen readers announce it.
  Icon(
    Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = stringResource(R.string.back)
  )
}
