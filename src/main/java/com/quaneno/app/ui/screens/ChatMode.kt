package com.quaneno.app.ui.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.ui.graphics.vector.ImageVector
import com.quaneno.app.R

/** The chat's learning mode; apiValue is what the "mode" field of a chat request carries. */
enum class ChatMode(
    val apiValue: String,
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    @StringRes val switchedMessageResId: Int,
    @DrawableRes val iconDrawableResId: Int?,
    val icon: ImageVector?,
) {
    // Declaration order is the order of the mode chips and of the mode info cards.
    CHAT("chat", R.string.mode_chat_title, R.string.mode_info_chat_best_for, R.string.mode_chat_switched, null, Icons.AutoMirrored.Filled.Chat),
    TEST("test", R.string.mode_test_title, R.string.mode_info_test_best_for, R.string.mode_test_switched, null, Icons.Filled.Quiz),
    MEMORIZE("memorize", R.string.mode_memorize_title, R.string.mode_info_memorize_best_for, R.string.mode_memorize_switched, null, Icons.Filled.Psychology),
}
