/*
 * Builds the app's whole navigation graph and connects each route to its screen. Every callback
 * builds a new helper object at the moment it fires, from navController and a fixed number, so
 * changing a number changes where that button leads. The Books and Chat screens both watch the
 * "selectedTeacherId" key in their own back-stack entry's saved state. The chat title and progress
 * link depend on activity.bookRepository, and screens read activity.appPreferencesStore, so
 * MainActivity's injected fields must be set before this composes.
 */
package com.quaneno.app

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import app.factory.UiActionHandler
import com.quaneno.app.ui.screens.ChatScreen
import com.quaneno.app.ui.screens.RecentChatScreen
import com.quaneno.app.ui.screens.TeacherPickerScreen
import com.quaneno.app.ui.screens.VerifyEmailCodeScreen
import java.util.UUID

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
    // startRoute must equal one of the route strings below; MainActivity passes "books" when a
    // session token exists and "login" otherwise.
    NavHost(navController, startRoute) {
        // Each callback is a lambda, so its NavigationCallback or NavigateAction is built only
        // when the user acts, never during composition.
        composable("login") {
            LoginScreen(
                onLoggedIn = { NavigationCallback(navController, 3).invoke() },
                onRegister = { NavigationCallback(navController, 4).invoke() },
                onForgotPassword = { NavigationCallback(navController, 5).invoke() },
                onNeedsVerification = { NavigateAction(navController, 8).invoke(it) },
            )
        }
        // The entry is needed for its savedStateHandle; getStateFlow starts at null until
        // something writes "selectedTeacherId" into this entry.
        composable("books") { entry ->
            with(sharedTransitionScope) {
                // this@composable hands the destination's AnimatedContentScope to the screen,
                // which together with the SharedTransitionScope receiver allows shared-element
                // transitions between Books, Chat and the teacher picker.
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
        // bookId is a required path segment and the rest are optional query arguments, so
        // "chat/<uuid>?help=true" yields help true with sessionId, mode and initialMessage all
        // null.
        composable(
            "chat/{bookId}?sessionId={sessionId}&help={help}&mode={mode}&initialMessage={initialMessage}",
            arguments = listOf(
                navArgument("bookId") { type = NavType.StringType },
                navArgument("sessionId") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument("help") { type = NavType.BoolType; defaultValue = false },
                navArgument("mode") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument("initialMessage") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) { entry ->
            val args = entry.arguments
            // Without a bookId the chat draws nothing; a malformed one makes UUID.fromString throw.
            val bookId = args?.getString("bookId") ?: return@composable
            // A missing help argument falls back to its declared default of false.
            val help = args.getBoolean("help")
            // Collecting here recomposes the chat destination when the repository's list changes,
            // so the title fills in once books arrive.
            val books by activity.bookRepository.books.collectAsState()
            // The book is matched by equality against the bookId argument exactly as it was
            // passed.
            val book = books?.firstOrNull { it.id == bookId }
            // A non-blank titleAr wins, then title, then "" until the books are loaded.
            val title = book?.titleAr?.takeIf { !it.isBlank() } ?: book?.title ?: ""
            // Help chats, and books whose title is not known yet, have no progress dashboard.
            val progressAction = remember(navController, bookId, title) { UiActionHandler(navController, bookId, title, 10) }
            // For example, with help false and title "Algebra" the screen gets a progress lambda.
            // With title still "" before the books load it gets null, and the lambda appears on
            // the recomposition after loading.
            val onOpenProgress: (() -> Unit)? = if (help || title.isBlank()) null else ({ progressAction.invoke() })
            with(sharedTransitionScope) {
                // initialMessage passes through URLDecoder with UTF-8, so "%3F" becomes "?" and a
                // "+" becomes a space. UUID.fromString runs on every recomposition of this
                // destination.
                ChatScreen(
                    this@composable,
                    UUID.fromString(bookId),
                    title,
                    args.getString("sessionId"),
                    help,
                    args.getString("mode"),
                    args.getString("initialMessage")?.let { URLDecoder.decode(it, "UTF-8") },
                    activity.appPreferencesStore,
                    onBack = { NavigationCallback(navController, 9).invoke() },
                    onAccount = { NavigationCallback(navController, 10).invoke() },
                    onRecentChat = { NavigationCallback(navController, 11).invoke() },
                    onOpenProgress = onOpenProgress,
                    onHowToUse = { NavigationCallback(navController, 12).invoke() },
                    onReferral = { NavigationCallback(navController, 13).invoke() },
                    onContactUs = { NavigationCallback(navController, 14).invoke() },
                    onTeacherPicker = { NavigationCallback(navController, 15).invoke() },
                    onModeInfo = { NavigationCallback(navController, 16).invoke() },
                    pickedTeacherId = entry.savedStateHandle.getStateFlow("selectedTeacherId", null),
                    onPickedTeacherConsumed = { SavedStateLambda(entry, 0).invoke() },
                )
            }
        }
        // The teacher picker has no arguments.
        composable("teacherPicker") {
            with(sharedTransitionScope) {
                // onSelected forwards the chosen value to NavigateAction with id 7.
                TeacherPickerScreen(
                    this@composable,
                    activity.appPreferencesStore,
                    onBack = { NavigationCallback(navController, 2).invoke() },
                    onSelected = { NavigateAction(navController, 7).invoke(it) },
                )
            }
        }
        // The recent-chat list opens a stored chat by both book and session id.
        composable("recentChat") {
            // ChatRouteCallback with id 1 receives the pair. The topic screen below uses the same
            // class with id 0, so the two calls differ only by that number.
            RecentChatScreen(
                onBack = { DrawerActionCallback(navController, 7).invoke() },
                onOpenSession = { bookId, sessionId -> ChatRouteCallback(navController, 1).invoke(bookId, sessionId) },
            )
        }
        composable("forgotPassword") {
            // onCodeSent forwards its argument to NavigateAction 12, while resend and back use
            // DrawerActionCallback ids 11 and 10.
            ForgotPasswordScreen(
                onBack = { DrawerActionCallback(navController, 10).invoke() },
                onCodeSent = { NavigateAction(navController, 12).invoke(it) },
                onResend = { DrawerActionCallback(navController, 11).invoke() },
            )
        }
        composable("register") {
            // onRegistered passes its argument on through NavigateAction 10; back and "have a
            // code" use NavigationCallback ids 27 and 28.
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
        // orEmpty covers a null arguments bundle, and the declared default covers a bare
        // "verifyEmailCode", so the screen always gets a string, possibly empty.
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
        // Both segments are required path arguments. bookTitle is decoded with URLDecoder, so
        // "Physics+1" shows as "Physics 1"; a title containing an unencoded "/" would not match
        // this pattern.
        composable("progress/{bookId}/{bookTitle}") { entry ->
            ProgressDashboardScreen(
                entry.arguments?.getString("bookId").orEmpty(),
                URLDecoder.decode(entry.arguments?.getString("bookTitle").orEmpty(), "UTF-8"),
                onBack = { NavigationCallback(navController, 0).invoke() },
                onNavigateToTopic = { NavigateAction(navController, 6).invoke(it) },
                onInfo = { NavigationCallback(navController, 1).invoke() },
            )
        }
        // A missing topicId becomes "" rather than a skipped screen, so TopicDetailScreen receives
        // the empty string.
        composable("topic/{topicId}") { entry ->
            TopicDetailScreen(
                entry.arguments?.getString("topicId").orEmpty(),
                onBackClick = { NavigationCallback(navController, 29).invoke() },
                onBookSelected = { bookId, topicId -> ChatRouteCallback(navController, 0).invoke(bookId, topicId) },
                onBookAndTopicSelected = ItemCallback(navController, 2),
            )
        }
        // The progress explanation screen is reached from the dashboard's info action,
        // NavigationCallback id 1.
        composable("progress_info") {
            ProgressInfoScreen(onBack = { DrawerActionCallback(navController, 0).invoke() })
        }
        // The account screen's sign-out and account-deletion exits use their own ids, 21 and 22.
        composable("account") {
            AccountScreen(
                onBack = { NavigationCallback(navController, 19).invoke() },
                onActivityAction = ActivityCallback(activity, 19),
                onViewPlans = { NavigationCallback(navController, 20).invoke() },
                onSignedOut = { NavigationCallback(navController, 21).invoke() },
                onAccountDeleted = { NavigationCallback(navController, 22).invoke() },
            )
        }
        // Each single-exit screen below gets its own NavigationCallback id, so none of these ids
        // are shared.
        composable("creditPlans") {
            CreditPlansScreen(onBack = { NavigationCallback(navController, 18).invoke() })
        }
        composable("referral") {
            ReferralScreen(onBack = { NavigationCallback(navController, 17).invoke() })
        }
        // Contact Us can open a help chat; NavigateAction 9 receives the screen's argument.
        composable("contactUs") {
            ContactUsScreen(
                onBack = { NavigationCallback(navController, 25).invoke() },
                onOpenHelpChat = { NavigateAction(navController, 9).invoke(it) },
            )
        }
        composable("howToUse") {
            HowToUseScreen(onBack = { NavigationCallback(navController, 8).invoke() })
        }
        // Mode info is opened from the chat screen through NavigationCallback id 16 and closes
        // with id 26.
        composable("modeInfo") {
            ModeInfoScreen(onBack = { NavigationCallback(navController, 26).invoke() })
        }
    }
}
