package com.quaneno.app

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import com.quaneno.app.data.AppPreferencesDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BooksTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun text(id: Int) = context.getString(id)

    private fun shown(label: String) = compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(label: String) = compose.waitUntil(10_000) { shown(label) }

    private fun waitGone(label: String) = compose.waitUntil(10_000) { !shown(label) }

    /** The route a tap navigates to: the graph has no such destination yet, and says which it lacks. */
    private fun routeOpenedBy(label: String): String =
        assertThrows(IllegalArgumentException::class.java) { compose.onNodeWithText(label).performScrollTo().performClick() }
            .message!!.substringAfter("matches route ").substringBefore(" ")

    @Test
    fun theHomeScreenListsClassesThenTheChosenClassBooksAndRefreshesAnEmptyShelf() {
        backend.server.setBooksWithdrawn(true)
        backend.signIn()
        backend.launch()
        waitFor(text(R.string.books_empty_title))
        backend.server.setBooksWithdrawn(false)
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitFor("Grade 8")
        compose.onNodeWithText("Grade 8").performClick()
        waitFor("English 8")
        waitGone("Grade 7")
        compose.onNodeWithText(text(R.string.books_back_to_classes)).performClick()
        waitFor("Grade 7")
        waitGone("English 8")
    }

    @Test
    fun aBookTapOpensItsChat() {
        backend.signIn()
        backend.launch()
        waitFor("Grade 7")
        compose.onNodeWithText("Grade 7").performClick()
        waitFor("Mathematics 7")
        assertEquals("chat/c78e23ee-766d-5e60-93e3-48b3298b75c0", routeOpenedBy("Mathematics 7"))
    }

    @Test
    fun eachMenuEntryOpensItsRouteAndTheMenuNamesTheChosenTeacher() {
        runBlocking { AppPreferencesDataStore(context).setPreferredTeacherId("6cbf98eb-a6eb-5658-9c2c-a2b898c1650f") }
        backend.signIn()
        backend.launch()
        waitFor("Grade 7")
        val menu = text(R.string.books_more_options)
        val entries = listOf(
            R.string.menu_account_settings to "account",
            R.string.menu_recent_chat to "recentChat",
            R.string.menu_select_teacher to "teacherPicker",
            R.string.menu_how_to_use to "howToUse",
            R.string.menu_referral to "referral",
            R.string.menu_contact_us to "contactUs",
        )
        val opened = entries.map { (label, _) ->
            compose.onNodeWithContentDescription(menu).performClick()
            waitFor("سامي (مفصّل)")
            compose.waitForIdle()
            routeOpenedBy(text(label))
        }
        assertEquals(entries.map { it.second }, opened)
    }

    @Test
    fun theOfflineBannerShowsWhileTheNetworkIsGone() {
        backend.signIn()
        backend.launch()
        waitFor("Grade 7")
        val offline = text(R.string.error_no_internet)
        assertTrue(!shown(offline))
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        val info = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        waitFor(offline)
        shadowOf(manager).setActiveNetworkInfo(info)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        waitGone(offline)
    }
}
