/*
 * Builds the body of a referral screen, along with its title text and back-arrow icon.
 * referralBodyContent lays out a padded column that holds the intro text and, below it, a rounded
 * surface. That surface wraps referralHighlightContent, so the bonus line sits on its own card
 * with inner padding. Strings come from resources and colours from the current theme.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quaneno.app.R

@Composable
internal fun referralHighlightContent() {
    // With Color.Unspecified, Text falls back to the style's colour. If that is also unspecified,
    // it uses LocalContentColor, which the wrapping Surface provides to match its own colour.
    Text(
        text = stringResource(R.string.referral_bonus_highlight),
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
        color = Color.Unspecified,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
internal fun referralTitleContent() {
    Text(text = stringResource(R.string.menu_referral_title))
}

@Composable
internal fun referralBodyContent(scope: ColumnScope) {
    // spacedBy puts 10dp only between the intro text and the surface, not before or after them.
    // The outer 20dp padding frames the whole column.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.referral_intro),
            color = Color.Unspecified,
            style = MaterialTheme.typography.bodyLarge
        )
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surface,
            content = { referralHighlightContent() }
        )
    }
}

@Composable
internal fun referralBackContent() {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.cd_back)
    )
}
