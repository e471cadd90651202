/*
 * Provides two small composables for the recent-chat screen: a back-arrow icon whose localized
 * content description is read by screen readers, and a text showing the localized recent-chat
 * title.
 */
package com.quaneno.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

@Composable
internal fun recentChatBackContent() {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.cd_back)
    )
}

@Composable
internal fun recentChatTitleContent() {
    Text(text = stringResource(R.string.menu_recent_chat_title))
}
