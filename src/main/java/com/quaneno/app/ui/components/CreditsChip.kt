/*
 * Shows the credit count as a tinted chip that cannot be clicked, with the count inserted into the
 * credits_chip format string.
 */
package com.quaneno.app.ui.components

import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R
import palette.highlightContainerColor
import palette.onHighlightContainerColor

@Composable
fun CreditsChip(count: Int, modifier: Modifier = Modifier) {
    // The chip is disabled so it takes no clicks, which is why only the disabled container and
    // label colors are set. The empty onClick only fills AssistChip's required parameter.
    AssistChip(
        onClick = { /* nema akcije */ },
        label = { Text(stringResource(R.string.credits_chip, count), style = MaterialTheme.typography.labelMedium) },
        modifier = modifier,
        enabled = false,
        colors = AssistChipDefaults.assistChipColors(
            disabledContainerColor = highlightContainerColor(),
            disabledLabelColor = onHighlightContainerColor()
        )
    )
}
