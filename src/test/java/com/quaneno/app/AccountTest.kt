/*
 * Drives the account screens through MainActivity against the BackendServer that BackendRule
 * starts, checking both what the UI shows and what the server and local stores hold afterwards.
 * Each test gets a session, either from BackendRule.signIn or from a direct Google sign-in
 * request, then launches the app and reaches its screen through the books screen's overflow menu.
 * The helpers find nodes by the same string resources the UI uses, wait up to ten seconds for them
 * to appear, and scroll before clicking. The tests cover code redemption, theme and language
 * preferences, sign-out, password- and Google-confirmed deletion, the info screens and the
 * contact-us navigation.
 */
package com.quaneno.app

import android.app.Activity
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.LoginResponse
import com.quaneno.app.data.SessionStore
import com.quaneno.app.data.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * The backend is the outer rule, so its before() sets the base URL property and clears the
     * stores before the compose rule starts, and its after() closes the activities and stops the
     * server only after the compose rule has finished.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    /**
     * A getter rather than a stored value, so each use reads the application context that is
     * current when it runs.
     */
    private val app get() = ApplicationProvider.getApplicationContext<FeroApplication>()
    /**
     * The address BackendRule.signIn uses by default; the redeem and deletion checks look up its
     * balance on the server by this address.
     */
    private val email = "student@example.com"

    /**
     * Resolves a resource with format arguments, so text(R.string.credits_chip, 100) gives exactly
     * the label the credits chip shows for 100 credits.
     */
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Polls the semantics tree until at least one node matches; if none appears within 10,000 ms,
     * waitUntil throws and the test fails.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun waitFor(label: String) = waitFor(hasText(label))

    private fun click(label: String, inDialog: Boolean = false) {
        // Requiring a click action skips plain text nodes that carry the same label as the button.
        val matcher = hasText(label) and hasClickAction()
        // Restricting the match to nodes under a dialog keeps a same-labelled button behind the
        // dialog from also matching, since onNode expects exactly one node.
        val node = compose.onNode(if (inDialog) matcher and hasAnyAncestor(isDialog()) else matcher)
        // Outside a dialog the node is scrolled into view first, so buttons below the fold of the
        // small test screen can still be clicked.
        if (!inDialog) node.performScrollTo()
        node.performClick()
    }

    /**
     * onActivity runs its block on the main thread with the scenario's current activity, so the
     * captured instance can be compared before and after a recreation.
     */
    private fun activity(scenario: ActivityScenario<MainActivity>): Activity {
        var current: Activity? = null
        scenario.onActivity { current = it }
        return current!!
    }

    /** Starts the app with the stored session, opens the books screen's menu and picks [entry] in it. */
    private fun openFromMenu(entry: Int): ActivityScenario<MainActivity> {
        val scenario = backend.launch()
        val more = text(R.string.books_more_options)
        // The menu button appears only once the books screen has loaded, so the click waits for
        // its content description first.
        waitFor(hasContentDescription(more))
        compose.onNodeWithContentDescription(more).performClick()
        click(text(entry))
        return scenario
    }

    /** After a deletion: another account signs in on the sign-in screen and its account screen shows its own name. */
    private fun anotherAccountSeesItsOwnProfile(deletedName: String) {
        // Registered the same way BackendRule.signIn registers a verified account, with its own
        // name and password.
        backend.server.addAccount("omar@example.com", "omar", "secret123", true)
        // The fields are found by their label text plus an editable action, because the sign-in
        // screen has more than one text field.
        compose.onNode(hasSetTextAction() and hasText(text(R.string.auth_email))).performTextInput("omar@example.com")
        compose.onNode(hasSetTextAction() and hasText(text(R.string.auth_password))).performTextInput("secret123")
        click(text(R.string.auth_continue))
        waitFor(hasContentDescription(text(R.string.books_more_options)))
        compose.onNodeWithContentDescription(text(R.string.books_more_options)).performClick()
        click(text(R.string.menu_account_settings))
        waitFor("omar")
        // No node may still show the deleted user's name, so the account screen must have loaded
        // the new account's profile rather than the old one.
        assertTrue(compose.onAllNodes(hasText(deletedName)).fetchSemanticsNodes().isEmpty())
    }

    private fun openAccount(): ActivityScenario<MainActivity> {
        backend.signIn(email)
        // 100 is the balance a freshly created account has on the server; waiting for it means the
        // profile has finished loading.
        return openFromMenu(R.string.menu_account_settings).also { waitFor(text(R.string.credits_chip, 100)) }
    }

    /** Creates an account through the stand-in's Google sign-in (a first sign-in with consent) and stores its session. */
    private fun signInWithGoogle(googleEmail: String) {
        val body = JsonObject().apply {
            // The id_token is the text "stub-google:" followed by the address, and both consents
            // are true, as a first Google sign-in requires.
            addProperty("id_token", "stub-google:$googleEmail")
            addProperty("age_consent", true)
            addProperty("privacy_consent", true)
        }.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(backend.server.baseUrl() + "auth/google").post(body).build()
        // Sent with a fresh blocking OkHttpClient, outside the app; the JSON reply is parsed into
        // LoginResponse, and an empty body fails at the !! check.
        val login = OkHttpClient().newCall(request).execute().use { Gson().fromJson(it.body!!.string(), LoginResponse::class.java) }
        // Storing both tokens lets the launched app start signed in as this account; unlike
        // BackendRule.signIn, no currentUserId is set here.
        SessionStore(app).apply {
            accessToken = login.accessToken
            refreshToken = login.refreshToken
        }
    }

    /** The preferences' DataStore outlives the test's application, so the stored choices are dropped. */
    @After
    fun clearPreferences() = runBlocking<Unit> { app.dataStore.edit { it.clear() } }

    @Test
    fun accountShowsTheUserAndRedeemsACodeOnce() {
        openAccount()
        // "student" is the display name BackendRule.signIn gives the account.
        waitFor("student")
        // A pull reloads the profile: a balance changed on the server shows.
        backend.server.setCredits(email, 130)
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitFor(text(R.string.credits_chip, 130))
        val field = compose.onNode(hasSetTextAction())
        // Typed in lower case with a space, the code is expected to show upper-cased and grouped
        // with a hyphen, as "AB12-CD34".
        field.performTextInput("ab12 cd34")
        waitFor("AB12-CD34")
        click(text(R.string.account_redeem_button))
        // 130 before and 180 after, so this code is worth 50 credits.
        waitFor(text(R.string.credits_chip, 180))
        assertEquals(180, backend.server.credits(email))

        // A used code is refused by the server; a malformed one before any request.
        field.performTextInput("AB12CD34")
        click(text(R.string.account_redeem_button))
        // The server's refusal message is shown as the server worded it, not from a resource.
        waitFor("This code has already been used")
        field.performTextClearance()
        field.performTextInput("abc")
        click(text(R.string.account_redeem_button))
        waitFor(text(R.string.error_redeem_code_length))
        // Neither refused attempt changed the server's balance.
        assertEquals(180, backend.server.credits(email))
    }

    @Test
    fun themeAndColoursApplyInPlaceAndALanguageRecreatesTheActivity() {
        val scenario = openAccount()
        // Kept to prove below that the theme and colour changes do not recreate the activity.
        val first = activity(scenario)
        click(text(R.string.account_theme_dark))
        click(text(R.string.settings_style_disabled))
        // isSelected confirms that each choice took effect in the UI and not just that the click
        // was delivered.
        waitFor(hasText(text(R.string.account_theme_dark)) and isSelected())
        waitFor(hasText(text(R.string.settings_style_disabled)) and isSelected())
        val prefs = AppPreferencesDataStore(app)
        // The theme is stored as the text "dark" and dynamic colours as false.
        assertEquals("dark", runBlocking { prefs.themeMode.first() })
        assertEquals(false, runBlocking { prefs.useDynamicColors.first() })
        // The same instance is still current, so both changes applied in place.
        assertSame(first, activity(scenario))

        click(text(R.string.settings_language_ar))
        // Polls until onActivity returns a different instance, meaning the language change
        // recreated the activity.
        compose.waitUntil(10_000) { activity(scenario) !== first }
        assertEquals("ar", runBlocking { prefs.localeTag.first() })
        val recreated = activity(scenario)
        // The recreated activity's resources use Arabic as their first locale.
        assertEquals("ar", recreated.resources.configuration.locales[0].language)
        // The expected label comes from the recreated activity, so it is in the new locale; the
        // balance is still 100.
        waitFor(recreated.getString(R.string.credits_chip, 100))
    }

    @Test
    fun signingOutAfterConfirmingClearsTheSession() {
        openAccount()
        click(text(R.string.sign_out))
        waitFor(text(R.string.dialog_sign_out_body))
        // The confirm button is taken from inside the dialog, where clicking does not scroll.
        click(text(R.string.dialog_sign_out_confirm), inDialog = true)
        // The forgot-password link marks the sign-in screen.
        waitFor(text(R.string.auth_forgot_password))
        val session = SessionStore(app)
        assertNull(session.accessToken)
        // Both tokens must be gone, not only the access token.
        assertNull(session.refreshToken)
    }

    @Test
    fun deletingTheAccountNeedsItsPassword() {
        openAccount()
        click(text(R.string.account_delete_button))
        waitFor(text(R.string.account_delete_body_password))
        // The dialog's own editable field, distinct from the redeem field on the account screen
        // behind it.
        val password = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
        password.performTextInput("not-my-password")
        click(text(R.string.dialog_delete_account_confirm), inDialog = true)
        waitFor(hasText("The password is not correct") and hasAnyAncestor(isDialog()))
        // A wrong password left the account in place: the server still knows it with its 100
        // credits.
        assertEquals(100, backend.server.credits(email))

        password.performTextClearance()
        // The password BackendRule.signIn gives the account by default.
        password.performTextInput("secret123")
        click(text(R.string.dialog_delete_account_confirm), inDialog = true)
        waitFor(text(R.string.auth_forgot_password))
        assertNull(SessionStore(app).accessToken)
        // Looking up the balance of a deleted account fails on the server, so failure is the
        // expected outcome.
        assertTrue(runCatching { backend.server.credits(email) }.isFailure)
        anotherAccountSeesItsOwnProfile("student")
    }

    @Test
    fun creditPlansReferralAndHowToUseShowTheirContent() {
        openAccount()
        click(text(R.string.account_view_plans_button))
        waitFor(text(R.string.account_plan_premium_price))
        // Back from the plans screen returns to the account screen, then a second back returns to
        // the books screen.
        compose.onNodeWithContentDescription(text(R.string.cd_back)).performClick()
        waitFor(text(R.string.credits_chip, 100))
        compose.onNodeWithContentDescription(text(R.string.cd_back)).performClick()

        compose.onNodeWithContentDescription(text(R.string.books_more_options)).performClick()
        click(text(R.string.menu_referral))
        waitFor(text(R.string.referral_bonus_highlight))
        compose.onNodeWithContentDescription(text(R.string.cd_back)).performClick()

        compose.onNodeWithContentDescription(text(R.string.books_more_options)).performClick()
        click(text(R.string.menu_how_to_use))
        waitFor(text(R.string.how_to_hero_title))
        // performScrollToNode fails if no item matches, so this also asserts that the footer tip
        // is in the list.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text(R.string.how_to_footer_tip)))
    }

    @Test
    fun aGoogleAccountIsDeletedAfterConfirmingWithGoogle() {
        val googleEmail = "layla@example.com"
        // The session comes from the Google sign-in, not from BackendRule.signIn, so the account
        // has no password.
        signInWithGoogle(googleEmail)
        // Installed for the same address as the signed-in account.
        stubs.google.GoogleSignInStandIn.install(app, googleEmail)
        openFromMenu(R.string.menu_account_settings)
        waitFor(text(R.string.credits_chip, 100))
        click(text(R.string.account_delete_button))
        // The Google variant of the dialog body, rather than the password variant seen in the test
        // above.
        waitFor(text(R.string.account_delete_body_google))
        // GoogleSignInHelper asks the device's Credential Manager for the account's ID token.
        click(text(R.string.dialog_delete_account_confirm), inDialog = true)
        waitFor(text(R.string.auth_forgot_password))
        assertNull(SessionStore(app).accessToken)
        // The server no longer knows the Google account's address.
        assertTrue(runCatching { backend.server.credits(googleEmail) }.isFailure)
        anotherAccountSeesItsOwnProfile("layla")
    }

    @Test
    fun contactUsOpensTheHelpBooksChat() {
        backend.signIn(email)
        // Only a session is stored here, not the account screen opened by openAccount.
        openFromMenu(R.string.menu_contact_us)
        waitFor(text(R.string.contact_us_hero_body))
        // The button is enabled once the help book is loaded.
        val ask = hasText(text(R.string.contact_us_ask_button)) and hasClickAction()
        waitFor(ask and isEnabled())
        // NavigateAction 9 opens chat/<help book id>?help=true. While the graph has no chat
        // destination, NavController refuses it and names the route; with one, the chat replaces
        // this screen.
        val route = "chat/ef35b73e-e837-543b-b3ef-82577aab3fc6?help=true"
        // Navigation errors surface as an exception out of performClick, so it is caught rather
        // than allowed to fail the test.
        val refused = runCatching { compose.onNode(ask).performClick() }.exceptionOrNull()
        if (refused != null) {
            // The route may be named by a wrapped cause rather than the top exception, so the
            // whole cause chain is searched for it.
            assertTrue(generateSequence(refused) { it.cause }.any { it.message.orEmpty().contains(route) })
        } else {
            // Without an error the contact-us screen must disappear, which shows the chat replaced
            // it.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(text(R.string.contact_us_hero_body))).fetchSemanticsNodes().isEmpty() }
        }
    }
}
