/*
 * Keeps the exam screen's fixed titles, labels and icons as lambdas created once in a singleton,
 * so each use passes the same instance. Every lambda resolves its text with stringResource during
 * composition, so it follows the current locale.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/** Composable lambdas shared by the exam screen. */
internal object ComposableSingletonsExamScreenKt {

    val topBarTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.exam_screen_title))
    }

    /**
     * The back string becomes the arrow's content description, which accessibility services read
     * instead of the image.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
    }

    /**
     * The RowScope receiver matches slots typed RowScope.() -> Unit, such as Material3 button
     * content.
     */
    val correctAnswersButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.exam_correct_my_answers))
    }

    /**
     * Uses the button's string as its content description, so the icon and the button are
     * announced with the same words.
     */
    val correctAnswersIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.CheckCircle, stringResource(R.string.exam_correct_my_answers))
    }

    val exitDialogContinueText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.exam_exit_dialog_continue))
    }

    val exitDialogExitText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.exam_exit_dialog_exit))
    }

    val exitDialogTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.exam_exit_dialog_title))
    }

    val exitDialogMessage: @Composable () -> Unit = {
        Text(stringResource(R.string.exam_exit_dialog_message))
    }
}
