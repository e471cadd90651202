/*
 * Exercises the per-book progress screens through the running MainActivity against BackendRule's
 * server. The @Before method signs in before every test, and it runs inside the rule chain, so the
 * server already exists by then. Mastery is raised by posting chat turns straight to the server's
 * chat endpoint with the student's token, without the UI; the dashboard is then opened or
 * refreshed to show the change. openProgress reaches the dashboard by the screens a user taps
 * through, while openGraph returns the nav controller so tests can navigate to routes no screen
 * links to.
 */
package com.quaneno.app

import androidx.activity.compose.setContent
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.theme2.AppTheme
import com.google.gson.JsonObject
import com.quaneno.app.data.AppPreferencesDataStore
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The progress dashboard, active topics, topic detail and progress info, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * backend is the outer rule, so it is set up before the compose rule and torn down after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private fun text(id: Int, vararg args: Any) =
        ApplicationProvider.getApplicationContext<FeroApplication>().getString(id, *args)

    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * hasText matches the whole text here, so a label inside a longer text does not count.
     */
    private fun waitFor(label: String) = compose.waitUntil(10_000) { shown(hasText(label)) }

    /**
     * Waits until no node shows exactly this label; used for collapsed lists and closed screens.
     */
    private fun waitGone(label: String) = compose.waitUntil(10_000) { !shown(hasText(label)) }

    private fun click(matcher: SemanticsMatcher) {
        compose.waitUntil(10_000) { shown(matcher) }
        compose.onAllNodes(matcher)[0].performClick()
    }

    /** The checkbox inside the card that shows [label]. */
    private fun checkboxOf(label: String) = isToggleable() and hasAnyAncestor(hasText(label))

    @Before
    fun signIn() = backend.signIn()

    /** A chat turn through the stand-in's POST chat: naming a topic counts toward its mastery. */
    private fun chat(message: String) {
        // The first value loginToken gives for the account is sent as the bearer token.
        val token = backend.server.loginToken("student@example.com")[0]
        val c = URL(backend.server.baseUrl() + "chat").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        // The JSON body carries book_id and message.
        val body = JsonObject().apply { addProperty("book_id", MATH); addProperty("message", message) }
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        // Asserting 200 makes a refused turn fail the test here, rather than later as mastery that
        // never appears.
        assertEquals(200, c.responseCode)
        // The body is read to its end so the turn has finished on the server before the test goes
        // on.
        c.inputStream.use { it.readBytes() }
    }

    /** Starts MainActivity and opens the book's progress the way a student does: class, book, its chat, the progress icon. */
    private fun openProgress() {
        backend.launch()
        click(hasText("Grade 7"))
        click(hasText("Mathematics 7"))
        // The notebook icon in the chat leads to the progress dashboard; Integers is a chapter
        // name that shows once it has loaded.
        click(hasContentDescription(text(R.string.cd_notebook)))
        waitFor("Integers")
    }

    /**
     * Starts MainActivity and shows the app's nav graph (AppNavHost) in it with a nav controller
     * the test holds, for routes no screen offers (ids the server does not know).
     */
    private fun openGraph(): NavHostController {
        val scenario = backend.launch()
        // Assigned during composition; the waitForIdle below lets composition run, so nav is set
        // before it is returned, and reading it earlier would throw.
        lateinit var nav: NavHostController
        scenario.onActivity { activity ->
            activity.setContent {
                nav = rememberNavController()
                AppTheme.applyTheme(AppPreferencesDataStore.THEME_SYSTEM, false) {
                    // Starts on the books route; the tests then navigate from there by hand.
                    SharedTransitionLayout { AppNavHost(nav, "books", activity, this) }
                }
            }
        }
        compose.waitForIdle()
        return nav
    }

    @Test
    fun progressShowsChaptersWithTopicsAndMasteryAndRefreshes() {
        // One turn naming the topic, sent before the dashboard opens, gives it beginner mastery.
        chat("Tell me about Adding integers")
        openProgress()
        waitFor(text(R.string.progress_chapter_format, 2))
        // Topics stay hidden until their chapter is expanded.
        assertTrue(!shown(hasText("Adding integers")))

        click(hasText("Integers"))
        waitFor("Adding integers")
        waitFor(text(R.string.mastery_level_beginner))
        // Other topics in the chapter, which no turn names, still show not started.
        assertTrue(shown(hasText(text(R.string.mastery_level_not_started))))

        // Two more turns, three in all, lift the topic to developing.
        chat("What is the rule for Adding integers?")
        chat("More on Adding integers please")
        // The swipe on the scrollable list pulls to refresh, so the dashboard loads the new
        // mastery without being reopened.
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitFor(text(R.string.mastery_level_developing))

        // A second click collapses the chapter again.
        click(hasText("Integers"))
        waitGone("Adding integers")
    }

    @Test
    fun activeTopicsAreEditedSavedOrCancelled() {
        openProgress()
        click(hasContentDescription(text(R.string.progress_edit_title)))
        // All six topics start active; the counts below show that Integers and Fractions each hold
        // three of them.
        waitFor(text(R.string.progress_edit_active_count, 6, 6))

        click(hasText("Integers"))
        // Clicking a topic row toggles it (6 to 5), and its checkbox toggles it back (5 to 6).
        click(hasText("Adding integers"))
        waitFor(text(R.string.progress_edit_active_count, 5, 6))
        click(checkboxOf("Adding integers"))
        waitFor(text(R.string.progress_edit_active_count, 6, 6))
        click(hasText("Integers"))
        // A chapter's checkbox toggles all of its topics at once: turning Fractions off takes 6 to
        // 3.
        click(checkboxOf("Fractions"))
        waitFor(text(R.string.progress_edit_active_count, 3, 6))
        click(hasText(text(R.string.progress_select_all)))
        waitFor(text(R.string.progress_edit_active_count, 6, 6))
        click(hasText(text(R.string.progress_clear_all)))
        waitFor(text(R.string.progress_edit_active_count, 0, 6))
        // From 0, checking Integers gives 3, and that is the selection saved next.
        click(checkboxOf("Integers"))
        waitFor(text(R.string.progress_edit_active_count, 3, 6))

        // Saving leaves edit mode, and the dashboard then lists only active chapters, so Fractions
        // disappears.
        click(hasText(text(R.string.save)))
        waitGone(text(R.string.progress_clear_all))
        waitFor("Integers")
        assertTrue(!shown(hasText("Fractions")))

        // Reopening shows the saved 3 of 6; select all followed by cancel must leave the saved set
        // unchanged.
        click(hasContentDescription(text(R.string.progress_edit_title)))
        waitFor(text(R.string.progress_edit_active_count, 3, 6))
        click(hasText(text(R.string.progress_select_all)))
        waitFor(text(R.string.progress_edit_active_count, 6, 6))
        click(hasContentDescription(text(R.string.progress_edit_cancel)))
        waitGone(text(R.string.progress_select_all))
        assertTrue(shown(hasText("Integers")) && !shown(hasText("Fractions")))
    }

    @Test
    fun aTopicActionStartsTheBookChatAfterConfirming() {
        chat("Tell me about Adding integers")
        openProgress()
        click(hasText("Integers"))
        click(hasText("Adding integers"))
        waitFor(text(R.string.topic_detail_title))
        waitFor(text(R.string.mastery_level_beginner))

        // The message the create-test action builds for the topic, shown in the confirm dialog and
        // later in the chat.
        val message = "Give me an exam on \"Adding integers\"."
        // The button lies below the visible area of the small test screen, so it is scrolled to
        // first.
        compose.onNode(hasText(text(R.string.topic_create_test))).performScrollTo().performClick()
        waitFor(text(R.string.topic_confirm_send_title))
        assertTrue(shown(hasText(message)))
        click(hasText(text(R.string.topic_confirm_send)))

        // The book's chat opens in test mode and sends the topic's message as its first turn.
        waitFor(text(R.string.mode_test_switched))
        waitFor(message)
    }

    @Test
    fun progressInfoOpensFromTheDashboardAndGoesBack() {
        openProgress()
        click(hasContentDescription(text(R.string.progress_info_title)))
        waitFor(text(R.string.progress_info_edit_title))
        click(hasContentDescription(text(R.string.cd_back)))
        waitGone(text(R.string.progress_info_edit_title))
        waitFor("Integers")
    }

    @Test
    fun aBookOrTopicTheServerDoesNotKnowShowsTheErrorState() {
        val nav = openGraph()
        // NavController calls are made on the UI thread.
        compose.runOnUiThread { nav.navigate("topic/00000000-0000-0000-0000-000000000000") }
        waitFor(text(R.string.topic_detail_title))
        waitFor(text(R.string.progress_error_title))
        click(hasContentDescription(text(R.string.back)))
        waitGone(text(R.string.progress_error_title))
        // The last segment of the progress route shows as the title even though the book fails to
        // load.
        compose.runOnUiThread { nav.navigate("progress/00000000-0000-0000-0000-000000000000/Gone") }
        waitFor("Gone")
        waitFor(text(R.string.progress_error_title))
    }

    private companion object {
        /**
         * Book id sent with every chat turn; turns posted with it show up in the progress of the
         * book opened as Mathematics 7.
         */
        const val MATH = "c78e23ee-766d-5e60-93e3-48b3298b75c0"
    }
}
