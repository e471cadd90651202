/*
 * Renders one localized text; the caller passes its RowScope, so this is called from inside a
 * row-layout content block.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

@Composable
internal fun UpdateRequiredScreenContent1lambda1(scope: RowScope) {
  Text(stringResource(R.string.update_play_store))
}
