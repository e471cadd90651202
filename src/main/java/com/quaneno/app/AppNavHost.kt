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
import app.di.SavedStateLambda
import app.factory.ActivityCallback
import com.quaneno.app.ui.screens.AccountScreen
import com.quaneno.app.ui.screens.BooksScreen
import com.quaneno.app.ui.screens.ContactUsScreen
import com.quaneno.app.ui.screens.CreditPlansScreen
import com.quaneno.app.ui.screens.HowToUseScreen
import com.quaneno.app.ui.screens.ModeInfoScreen
import com.quaneno.app.ui.screens.ReferralScreen
import com.quaneno.app.ui.screens.LoginScreen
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
            LoginScreen(
                onLoggedIn = { NavigationCallback(navController, 3).invoke() },
                onRegister = { NavigationCallback(navController, 4).invoke() },
                onForgotPassword = { NavigationCallback(navController, 5).invoke() },
                onNeedsVerification = { NavigateAction(navController, 8).invoke(it) },
            )
        }
        composable("books") { entry ->
            with(sharedTransitionScope) {
                BooksScreen(
                    this@composable,
                    onOpenBook = { NavigateAction(navController, 11).invoke(it) },
                    onAccount = { DrawerActionCallback(navController, 1).invoke() },
                    onRecentChat = { DrawerActionCallback(navController, 2).invoke() },
                    onTeacherPicker = { DrawerActionCallback(navController, 3).invoke() },
                    onHowToUse = { DrawerActionCallback(navController, 4).invoke() },
                    onReferral = { DrawerActionCallback(navController, 5).invoke() },
                    onContactUs = { DrawerActionCallback(navController, 6).invoke() },
                    prefs = activity.appPreferencesStore,
                    pickedTeacherId = entry.savedStateHandle.getStateFlow("selectedTeacherId", null),
                    onPickedTeacherConsumed = { SavedStateLambda(entry, 1).invoke() },
                )
            }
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
        composable("account") {
            AccountScreen(
                onBack = { NavigationCallback(navController, 19).invoke() },
                onActivityAction = ActivityCallback(activity, 19),
                onViewPlans = { NavigationCallback(navController, 20).invoke() },
                onSignedOut = { NavigationCallback(navController, 21).invoke() },
                onAccountDeleted = { NavigationCallback(navController, 22).invoke() },
            )
        }
        composable("creditPlans") {
            CreditPlansScreen(onBack = { NavigationCallback(navController, 18).invoke() })
        }
        composable("referral") {
            ReferralScreen(onBack = { NavigationCallback(navController, 17).invoke() })
        }
        composable("contactUs") {
            ContactUsScreen(
                onBack = { NavigationCallback(navController, 25).invoke() },
                onOpenHelpChat = { NavigateAction(navController, 9).invoke(it) },
            )
        }
        composable("howToUse") {
            HowToUseScreen(onBack = { NavigationCallback(navController, 8).invoke() })
        }
        composable("modeInfo") {
            ModeInfoScreen(onBack = { NavigationCallback(navController, 26).invoke() })
        }
    }
}
