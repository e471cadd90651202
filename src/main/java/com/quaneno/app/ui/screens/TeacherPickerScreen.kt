package com.quaneno.app.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R
import mb.d_2

@Composable private fun teacherPickerTitle() {
    Text(stringResource(R.string.teacher_picker_title))
}

/**
 * Accessibility services announce the non-null content description for this icon.
 */
@Composable private fun backIcon() {
    Icon(d_2.s(), stringResource(R.string.cd_back))
}
