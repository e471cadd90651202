package com.quaneno.app.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/**
 * The icon gets a localized content description, so accessibility services announce the action.
 */
@Composable
fun classesIntroHeaderContent(scope: b0.l_2) {
  ClassesIntroHeader()
}

@Composable
fun bookClassesIntroHeader(scope: a0.c_2) {
  ClassesIntroHeader()
}

@Composable
fun backToClassesButton() {
  Icon(
    mb.d_2.s(),
    contentDescription = stringResource(R.string.books_back_to_classes)
  )
}
