/*
 * Robolectric tests that drive MainActivity through Compose semantics. Each test seeds the
 * backend's server with accounts or state and launches the activity. It then fills fields and
 * presses buttons found by their label text, and waits up to ten seconds for an expected text to
 * appear. Labels come from the application's string resources; a few expected texts are literals
 * instead. Afterwards, assertions read the server's request counts, the token kept in SessionStore
 * or the stored language preference.
 */
package com.quaneno.app

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.SessionStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.google.GoogleSignInStandIn

/** Sign-in, registration, email verification, password reset, Google sign-in and token refresh. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * The backend rule is the outer one, so it is applied before the compose rule and finished
     * after it; whatever it sets up is in place for the compose rule's whole life.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    /**
     * Custom getters, so each use reads the rule's current server and the application context
     * afresh rather than capturing them when the test object is built.
     */
    private val server get() = backend.server
    private val app get() = ApplicationProvider.getApplicationContext<FeroApplication>()

    /**
     * Resolves labels against the application context's resources; the language test reads the
     * Arabic label from the recreated activity instead.
     */
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Fetching all matches gives false when nothing matches instead of failing an assertion, so it
     * can serve as a polling condition.
     */
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to 10,000 ms; hasText compares whole strings, exact case, against a node's text
     * and editable text, so a partial label never matches, and the test fails with a timeout when
     * the text never appears.
     */
    private fun waitFor(label: String) = compose.waitUntil(10_000) { shown(hasText(label)) }

    private fun type(label: String, value: String) {
        // The field is picked by its label plus a set-text action, which keeps a button or heading
        // with the same words from matching.
        val field = inView(hasSetTextAction() and hasText(label))
        // Clearing first lets a second call on the same field replace its value, as the
        // confirmation and reset-token fields are retyped later.
        field.performTextClearance()
        field.performTextInput(value)
    }

    /**
     * As with every inView lookup, the label must match exactly one node, since onNode fails on
     * none or several.
     */
    private fun click(label: String) = inView(hasText(label)).performClick()

    /** The node, scrolled into view when it sits in a scrolling column. */
    private fun inView(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        // A match under a scrollable ancestor is scrolled into view before use; otherwise the
        // plain match is returned, for nodes outside any scrolling column.
        val scrolled = matcher and hasAnyAncestor(hasScrollAction())
        return if (shown(scrolled)) compose.onNode(scrolled).performScrollTo() else compose.onNode(matcher)
    }

    /** Ticks the [index]th checkbox on screen. */
    private fun tick(index: Int) {
        // Indexes all toggleable nodes in semantics tree order, so 0 and 1 are the first two
        // boxes. Each call toggles rather than sets: in the registration test, tick(1) three times
        // leaves the second box ticked, unticked, then ticked again.
        val box = compose.onAllNodes(isToggleable())[index]
        // Scrolls when any toggleable node lies in a scrolling container, not only this one.
        if (shown(isToggleable() and hasAnyAncestor(hasScrollAction()))) box.performScrollTo()
        box.performClick()
    }

    private fun signInWith(email: String, password: String) {
        // Waits for the forgot-password label as the sign that the sign-in screen is showing, so
        // callers can use it right after launch or after navigating back.
        waitFor(text(R.string.auth_forgot_password))
        type(text(R.string.auth_email), email)
        type(text(R.string.auth_password), password)
        click(text(R.string.auth_continue))
    }

    /**
     * A literal rather than a resource, so it depends on the data the backend serves for the books
     * screen.
     */
    private fun waitForBooks() = waitFor("Grade 7")

    private fun activity(scenario: ActivityScenario<MainActivity>): Activity {
        var current: Activity? = null
        // onActivity runs the block on the main thread and returns after it, so current is set by
        // the next line; callers compare the returned instances by identity to tell whether the
        // activity was recreated.
        scenario.onActivity { current = it }
        return current!!
    }

    @Test
    fun verifiedAccountSignsInToBooks() {
        server.addAccount("amal@example.com", "amal", "secret123", true)
        backend.launch()
        signInWith("amal@example.com", "secret123")
        waitForBooks()
        // A verified sign-in leaves an access token in the session store.
        assertNotEquals(null, SessionStore(app).accessToken)
    }

    @Test
    fun unverifiedAccountGoesToVerificationWithItsEmail() {
        server.addAccount("badr@example.com", "badr", "secret123", false)
        backend.launch()
        signInWith("badr@example.com", "secret123")
        waitFor(text(R.string.verify_email_sent_to, "badr@example.com"))
        // An unverified account reaches verification without any stored access token.
        assertEquals(null, SessionStore(app).accessToken)

        // Back to sign-in, then an address with a percent sign reaches the verification screen whole.
        server.addAccount("badr%school@example.com", "badr2", "secret123", false)
        // Going back lets signInWith find the forgot-password label again.
        click(text(R.string.auth_back_to_login))
        signInWith("badr%school@example.com", "secret123")
        waitFor(text(R.string.verify_email_sent_to, "badr%school@example.com"))
    }

    @Test
    fun signInFieldErrorsAreShownOnTheDeviceAndAWrongPasswordShowsTheServersMessage() {
        server.addAccount("amal@example.com", "amal", "secret123", true)
        backend.launch()
        waitFor(text(R.string.auth_forgot_password))
        // With both fields empty, one press shows both required-field errors at once.
        click(text(R.string.auth_continue))
        waitFor(text(R.string.error_email_required))
        waitFor(text(R.string.error_password_required))
        // This address has no dot after the at sign, so it is refused as invalid on the device.
        type(text(R.string.auth_email), "amal@example")
        click(text(R.string.auth_continue))
        waitFor(text(R.string.error_email_invalid))
        // No login request reached the server, so the errors above came from the device alone.
        assertEquals(0, server.requests("POST auth/login"))

        signInWith("amal@example.com", "wrong-password")
        // A literal, checked as the server words it rather than through app resources.
        waitFor("Wrong email or password")
    }

    @Test
    fun registrationIsRefusedOnTheDeviceUntilPasswordsMatchAndBothConsentsAreGiven() {
        backend.launch()
        waitFor(text(R.string.auth_create_account))
        click(text(R.string.auth_create_account))
        // The confirmation differs by one character, and both boxes are then ticked, so the
        // mismatch is the only fault.
        fillRegistration("chadi@example.com", "secret123", "secret124")
        tick(0)
        tick(1)
        click(text(R.string.auth_create_account))
        waitFor(text(R.string.error_password_mismatch))

        type(text(R.string.auth_confirm_password), "secret123")
        // The passwords now match, and this unticks the second box, so only the consent error
        // remains.
        tick(1)
        click(text(R.string.auth_create_account))
        waitFor(text(R.string.consent_error))
        // Neither refused attempt sent a register request.
        assertEquals(0, server.requests("POST auth/register"))

        // Ticking the second box again completes the form; registration then leads to the
        // verification screen for the address.
        tick(1)
        click(text(R.string.auth_create_account))
        waitFor(text(R.string.verify_email_sent_to, "chadi@example.com"))
    }

    private fun fillRegistration(email: String, password: String, confirmation: String) {
        // Waits for the username label, which the sign-in screen lacks, before filling; the
        // password field is found by its registration label, not the sign-in one.
        waitFor(text(R.string.auth_username))
        type(text(R.string.auth_email), email)
        type(text(R.string.auth_username), "chadi_7")
        type(text(R.string.auth_password_min), password)
        type(text(R.string.auth_confirm_password), confirmation)
    }

    @Test
    fun verificationTakesTheIssuedCodeAfterAWrongOneAndAResend() {
        server.addAccount("dana@example.com", "dana", "secret123", false)
        backend.launch()
        signInWith("dana@example.com", "secret123")
        waitFor(text(R.string.verify_email_sent_to, "dana@example.com"))
        val first = server.lastCodeFor("dana@example.com")
        // Types a code sure to differ from the issued one: 000000 unless the issued code is itself
        // 000000, then 111111; for example, an issued 482913 gives 000000.
        type(text(R.string.verify_email_code_label), if (first == "000000") "111111" else "000000")
        click(text(R.string.verify_email_verify_button))
        waitFor("The code is not valid")

        click(text(R.string.verify_email_resend_button))
        waitFor(text(R.string.verify_email_resend_success))
        // Exactly one resend request was made for the single click.
        assertEquals(1, server.requests("POST auth/resend-verification-code"))
        // The code is read again after the resend, so the newest one replaces the wrong code in
        // the field.
        type(text(R.string.verify_email_code_label), server.lastCodeFor("dana@example.com"))
        click(text(R.string.verify_email_verify_button))
        waitForBooks()
    }

    @Test
    fun forgotPasswordSendsACodeThatSetsANewPassword() {
        server.addAccount("emad@example.com", "emad", "secret123", true)
        backend.launch()
        waitFor(text(R.string.auth_forgot_password))
        click(text(R.string.auth_forgot_password))
        type(text(R.string.auth_email), "emad@example.com")
        click(text(R.string.auth_send_reset))
        // The reset request leads to the code screen, whose code field is awaited before typing.
        waitFor(text(R.string.reset_password_code_label))
        type(text(R.string.reset_password_code_label), server.lastCodeFor("emad@example.com"))
        type(text(R.string.reset_password_new_password_label), "newsecret1")
        type(text(R.string.auth_confirm_password), "newsecret1")
        click(text(R.string.reset_password_submit))
        waitFor(text(R.string.reset_password_success))
        click(text(R.string.reset_password_go_to_login))

        // Only the new password is tried, and it reaches the books.
        signInWith("emad@example.com", "newsecret1")
        waitForBooks()
    }

    @Test
    fun aResetTokenSetsANewPasswordAndAnInvalidOneShowsTheServersMessage() {
        server.addAccount("farah@example.com", "farah", "secret123", true)
        // Nothing in the app opens this screen: the test opens it with a link that Navigation builds
        // for a graph with the app's routes (the same routes give the same destination ids).
        val graph = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
            .createGraph(startDestination = "login") {
                composable("login") {}
                composable("resetPassword") {}
            }
        // Launched directly rather than through the backend rule, from the first intent of the
        // stack NavDeepLinkBuilder creates, which targets MainActivity and carries the link to
        // resetPassword.
        ActivityScenario.launch<MainActivity>(
            NavDeepLinkBuilder(app).setComponentName(MainActivity::class.java).setGraph(graph)
                .setDestination("resetPassword").createTaskStackBuilder().intents[0],
        )
        waitFor(text(R.string.auth_reset_token))
        // A token that was never issued, so saving shows the server's refusal.
        type(text(R.string.auth_reset_token), "rst_not-a-token")
        type(text(R.string.auth_new_password), "newsecret1")
        click(text(R.string.save))
        waitFor("The reset link is invalid or has expired")

        // Only the token is replaced; the new-password field keeps newsecret1 from the first
        // attempt.
        type(text(R.string.auth_reset_token), server.issueResetToken("farah@example.com"))
        click(text(R.string.save))
        // signInWith first waits for the sign-in screen, so saving with a valid token must lead
        // back there.
        signInWith("farah@example.com", "newsecret1")
        waitForBooks()
    }

    @Test
    fun googleSignInSignsAnExistingAccountIn() {
        server.addAccount("ghada@example.com", "ghada", "secret123", true)
        // Installed for the address before launch, so it is in place when the app starts.
        GoogleSignInStandIn.install(app, "ghada@example.com")
        backend.launch()
        waitFor(text(R.string.auth_google_sign_in))
        click(text(R.string.auth_google_sign_in))
        waitForBooks()
    }

    @Test
    fun googleSignInOfANewAccountAsksForConsentThenSignsUp() {
        GoogleSignInStandIn.install(app, "hadi@example.com")
        backend.launch()
        waitFor(text(R.string.auth_google_sign_in))
        click(text(R.string.auth_google_sign_in))
        waitFor(text(R.string.consent_modal_title))
        // Only the first box is ticked.
        tick(0)
        // One box unticked: the accept is refused on the device until a tick clears the error.
        click(text(R.string.consent_accept))
        waitFor(text(R.string.consent_error))
        tick(1)
        // Waits for the error to clear after the second tick before accepting again.
        compose.waitUntil(10_000) { !shown(hasText(text(R.string.consent_error))) }
        click(text(R.string.consent_accept))
        waitForBooks()
        // Only one Google sign-in request reached the server, so the refused accept sent none.
        assertEquals(1, server.requests("POST auth/google"))
    }

    @Test
    fun theLanguageSwitchStoresTheLanguageAndRecreatesTheScreenInIt() {
        // The returned scenario is kept to read the current activity instance.
        val scenario = backend.launch()
        waitFor(text(R.string.auth_forgot_password))
        val prefs = AppPreferencesDataStore(app)
        val english = activity(scenario)
        click(text(R.string.settings_language_ar))
        // The switch recreates the activity, so the wait ends once a different instance is
        // current.
        compose.waitUntil(10_000) { activity(scenario) !== english }
        // first() takes the preference flow's current value; runBlocking waits for the suspending
        // call.
        assertEquals("ar", runBlocking { prefs.localeTag.first() })
        val arabic = activity(scenario)
        assertEquals("ar", arabic.resources.configuration.locales[0].language)
        // The screen's labels come from the Arabic resources, laid out right to left.
        val forgot = arabic.getString(R.string.auth_forgot_password)
        // Passes when any character of the label is in the Arabic Unicode block; the label itself
        // is the failure message.
        assertTrue(forgot, forgot.any { Character.UnicodeBlock.of(it) == Character.UnicodeBlock.ARABIC })
        waitFor(forgot)
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.window.decorView.layoutDirection)
        // Switching back recreates the activity again, restoring the English label and
        // left-to-right layout.
        click(text(R.string.settings_language_en))
        compose.waitUntil(10_000) { activity(scenario) !== arabic }
        assertEquals("en", runBlocking { prefs.localeTag.first() })
        waitFor(text(R.string.auth_forgot_password))
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity(scenario).window.decorView.layoutDirection)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        // Signed in through the backend rule before launch, so the session store already holds the
        // token recorded below.
        backend.signIn()
        val session = SessionStore(app)
        val expired = session.accessToken
        // Every access token issued so far is marked expired on the server.
        server.expireAccessTokens()
        backend.launch()
        waitForBooks()
        // The books loading and a changed stored token show that the app obtained a new access
        // token and retried the call.
        assertNotEquals(expired, session.accessToken)
    }
}
