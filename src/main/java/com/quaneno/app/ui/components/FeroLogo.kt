/*
 * Draws the app's logo drawable as a square image of the given size, 44 dp by default, with the
 * app name string as its accessibility description.
 */
package com.quaneno.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quaneno.app.R

@Composable
fun FeroLogo(modifier: Modifier = Modifier, size: Dp = 44.dp) {
    Image(
        painter            = painterResource(R.drawable.fero_logo),
        contentDescription = stringResource(R.string.app_name),
        modifier           = modifier.size(size),
    )
}
