/*
 * Supplies the how-to-use screen's top bar title, back icon and fixed list items as lambdas
 * created once in a singleton, each reading its strings via stringResource during composition.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/** Composable lambdas shared by the how-to-use screen. */
internal object ComposableSingletonsHowToUseScreenKt {

    val topBarTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.menu_how_to_use_title))
    }

    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_back))
    }

    /**
     * The LazyItemScope receiver matches a lazy list item's content, so these vals can be handed
     * to item directly.
     */
    val heroItem: @Composable LazyItemScope.() -> Unit = {
        HeroCard(stringResource(R.string.how_to_hero_title), stringResource(R.string.how_to_hero_body))
    }

    /**
     * Passes the modes section's title and body resources, in that order, to SectionHeader.
     */
    val modesSectionHeaderItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            stringResource(R.string.how_to_modes_section_title),
            stringResource(R.string.how_to_modes_section_body)
        )
    }

    val footerTipItem: @Composable LazyItemScope.() -> Unit = {
        TipCard(stringResource(R.string.how_to_footer_tip))
    }
}
