package com.quaneno.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons of the app overflow menu entries (AppOverflowMenuBuilders.kt). Each getter returns the
 * material icon, which material-icons caches after its first use.
 */
object AppIcons {
    val Account: ImageVector get() = Icons.Outlined.AccountCircle
    val RecentChat: ImageVector get() = Icons.Outlined.History
    val SelectTeacher: ImageVector get() = Icons.Outlined.School
    val HowTo: ImageVector get() = Icons.AutoMirrored.Outlined.HelpOutline
    val Referral: ImageVector get() = Icons.Outlined.CardGiftcard
    val Contact: ImageVector get() = Icons.Outlined.SupportAgent
}
