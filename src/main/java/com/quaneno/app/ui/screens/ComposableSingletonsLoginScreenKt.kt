/*
 * Provides the login screen's field labels, link button texts and two language labels as lambdas
 * created once in a singleton.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/** Composable lambdas shared by the login screen. */
internal object ComposableSingletonsLoginScreenKt {

    val emailLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.auth_email))
    }

    val passwordLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.auth_password))
    }

    /**
     * The RowScope receiver fits button content.
     */
    val forgotPasswordText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.auth_forgot_password))
    }

    val createAccountText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.auth_create_account))
    }

    /**
     * Unlike the other vals, the two language labels are literals rather than string resources, so
     * they read the same in every locale.
     */
    val arabicLanguageLabel: @Composable () -> Unit = {
        Text("\u0639\u0631\u0628\u064a")
    }

    val englishLanguageLabel: @Composable () -> Unit = {
        Text("EN")
    }
}
