/*
 * Holds the forgot-password screen's field label and button texts as lambdas built once in a
 * singleton, each resolving its string through stringResource when composed.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/** Composable lambdas shared by the forgot-password screen. */
internal object ComposableSingletonsForgotPasswordScreenKt {

    val emailLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.auth_email))
    }

    /**
     * The RowScope receiver fits button content slots.
     */
    val haveResetTokenText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.auth_have_reset_token))
    }

    val backText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.back))
    }
}
