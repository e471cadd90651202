package com.quaneno.app.ui.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

@Composable
fun CreditPlansScreen(onBack: () -> Unit) {
  Scaffold(
  topBar = {
        CreditPlansScreenTopBar(onBack)
    },
  content = { padding ->
        CreditPlansScreenContentlambda1(padding)
    }
  )
}

/**
 * TopAppBar is experimental Material3 API, so this opt-in is required.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CreditPlansScreenTopBar(
  onBack: () -> Unit
) {
  TopAppBar(
  title = {
            CreditPlansScreenActionbarTitlelambda1()
        },
  navigationIcon = {
            CreditPlansScreenNavigationIcon(onBack)
        }
  )
}

@Composable
internal fun CreditPlansScreenNavigationIcon(
  onBack: () -> Unit
) {
  // The back arrow is only a visual; IconButton makes it clickable and calls onBack.
  IconButton(
  onClick = onBack
  ) {
    CreditPlansScreenActionbarNavigationIconlambda1()
  }
}
