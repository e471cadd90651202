/*
 * Checks which screen the app opens at start, with BackendRule serving the backend. A launch
 * without a session reaches sign-in, a stored session reaches the books screen with its classes,
 * and a server minimum version above this build's reaches the update screen.
 */
package com.quaneno.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * The backend rule is outermost, so the server runs and the base URL is set before the compose
     * rule starts.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<FeroApplication>().getString(id)

    private fun waitFor(label: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun withoutSessionTheSignInScreenOpens() {
        backend.launch()
        waitFor(text(R.string.auth_forgot_password))
    }

    @Test
    fun withSessionTheBooksScreenOpens() {
        backend.signIn()
        backend.launch()
        // "Grade 7" is a class the server returns, so it shows once the books screen has loaded.
        waitFor("Grade 7")
    }

    @Test
    fun aNewerMinimumVersionShowsTheUpdateScreen() {
        // One above the running build's version code, so this build is below the minimum.
        backend.server.setMinAndroidVersionCode(BuildConfig.VERSION_CODE + 1)
        backend.launch()
        waitFor(text(R.string.update_required_title))
    }
}
