package com.quaneno.app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quaneno.app.R

@Composable
fun notebookHeaderIcon() {
  Box(contentAlignment = s1.b_2.i) {
    // ContentScale.Fit keeps the drawable's aspect ratio within the 28dp square.
    Image(
      painter = painterResource(R.drawable.notebookai),
      contentDescription = stringResource(R.string.cd_notebook),
      modifier = Modifier.size(28.dp),
      contentScale = ContentScale.Fit
    )
  }
}

/**
 * This uses the same vector as backToClassesButton but carries a different description.
 */
@Composable
fun backButtonIcon() {
  Icon(
    mb.d_2.s(),
    contentDescription = stringResource(R.string.cd_back)
  )
}

/**
 * A null contentDescription means accessibility services announce nothing for this icon.
 */
@Composable
fun unlabeledNavIcon() {
  Icon(
    mb.l_2.E(),
    contentDescription = null
  )
}
