package com.quaneno.app

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.di.ChatRouteCallback
import app.di.DrawerActionCallback
import app.di.NavigateAction
import app.di.NavigationCallback
import app.di.SavedStateLambda
import db.ItemCallback
import java.net.URLDecoder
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
import com.quaneno.app.ui.screens.ProgressDashboardScreen
import com.quaneno.app.ui.screens.ProgressInfoScreen
import com.quaneno.app.ui.screens.TopicDetailScreen
import com.quaneno.app.ui.screens.RegisterScreen
import com.quaneno.app.ui.screens.ResetPasswordCodeScreen
import com.quaneno.app.ui.screens.ResetPasswordScreen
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
        composable("register") {
            RegisterScreen(
                onRegistered = { NavigateAction(navController, 10).invoke(it) },
                onBack = { NavigationCallback(navController, 27).invoke() },
                onHaveCode = { NavigationCallback(navController, 28).invoke() },
            )
        }
        // Also reached bare ("resetPasswordCode"), when the email is left empty.
        composable(
            "resetPasswordCode?email={email}",
            arguments = listOf(navArgument("email") { type = NavType.StringType; defaultValue = "" }),
        ) { entry ->
            ResetPasswordCodeScreen(
                email = entry.arguments?.getString("email").orEmpty(),
                onGoToLogin = { NavigationCallback(navController, 6).invoke() },
                onBack = { NavigationCallback(navController, 7).invoke() },
            )
        }
        // Nothing in the app navigates here; the token is typed in (the caller passes none).
        composable("resetPassword") {
            ResetPasswordScreen(
                token = "",
                onBack = { DrawerActionCallback(navController, 8).invoke() },
                onSuccess = { DrawerActionCallback(navController, 9).invoke() },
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
        composable("progress/{bookId}/{bookTitle}") { entry ->
            ProgressDashboardScreen(
                entry.arguments?.getString("bookId").orEmpty(),
                URLDecoder.decode(entry.arguments?.getString("bookTitle").orEmpty(), "UTF-8"),
                onBack = { NavigationCallback(navController, 0).invoke() },
                onNavigateToTopic = { NavigateAction(navController, 6).invoke(it) },
                onInfo = { NavigationCallback(navController, 1).invoke() },
            )
        }
        composable("topic/{topicId}") { entry ->
            TopicDetailScreen(
                entry.arguments?.getString("topicId").orEmpty(),
                onBackClick = { NavigationCallback(navController, 29).invoke() },
                onBookSelected = { bookId, topicId -> ChatRouteCallback(navController, 0).invoke(bookId, topicId) },
                onBookAndTopicSelected = ItemCallback(navController, 2),
            )
        }
        composable("progress_info") {
            ProgressInfoScreen(onBack = { DrawerActionCallback(navController, 0).invoke() })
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
