package com.quaneno.app

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.di.DrawerActionCallback
import app.di.NavigateAction
import app.di.NavigationCallback
import com.quaneno.app.ui.screens.ForgotPasswordScreen
import com.quaneno.app.ui.screens.VerifyEmailCodeScreen

/**
 * The navigation graph: one destination per route, each handed the navigation callbacks that
 * ScreenRenderer, ScreenLambda and AccountScreenLambda give it (NavigationCallback,
 * DrawerActionCallback, NavigateAction and ChatRouteCallback, by id).
 */
@Composable
fun AppNavHost(
    navController: NavHostController,
    startRoute: String,
    activity: MainActivity,
    sharedTransitionScope: SharedTransitionScope,
) {
    NavHost(navController, startRoute) {
        composable("login") {
            LoginRoute(navController)
        }
        composable("books") {
            BooksRoute(navController, activity, sharedTransitionScope, this, it)
        }
        composable("forgotPassword") {
            ForgotPasswordScreen(
                onBack = { DrawerActionCallback(navController, 10).invoke() },
                onCodeSent = { NavigateAction(navController, 12).invoke(it) },
                onResend = { DrawerActionCallback(navController, 11).invoke() },
            )
        }
        composable(
            "verifyEmailCode?email={email}",
            arguments = listOf(navArgument("email") { type = NavType.StringType; defaultValue = "" }),
        ) { entry ->
            VerifyEmailCodeScreen(
                email = entry.arguments?.getString("email").orEmpty(),
                onVerified = { NavigationCallback(navController, 23).invoke() },
                onBack = { NavigationCallback(navController, 24).invoke() },
            )
        }
    }
}
