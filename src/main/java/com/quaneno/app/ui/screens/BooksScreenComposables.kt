/*
 * Composables for the books screen: the classes intro header, which can be placed from either a
 * grid item scope or a list item scope, and the back-to-classes arrow icon.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

@Composable
fun classesIntroHeaderContent(scope: LazyGridItemScope) {
  ClassesIntroHeader()
}

@Composable
fun bookClassesIntroHeader(scope: LazyItemScope) {
  ClassesIntroHeader()
}

/**
 * The arrow's description comes from a string resource, so screen readers announce the action
 * instead of the arrow shape.
 */
@Composable
fun backToClassesButton() {
  Icon(
    Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = stringResource(R.string.books_back_to_classes)
  )
}
