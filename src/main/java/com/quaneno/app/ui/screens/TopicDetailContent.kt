package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R
import x0.t7_2

/**
 * The RowScope receiver limits both dialog buttons in this file to Row-scoped content.
 */
@Composable
private fun RowScope.confirmSendButton() {
    Text(stringResource(R.string.topic_confirm_send))
}

@Composable
private fun confirmSendTitle() {
    Text(stringResource(R.string.topic_confirm_send_title), style = t7_2.a.current.g)
}

@Composable
private fun RowScope.cancelButton() {
    Text(stringResource(R.string.dialog_cancel))
}
