package com.quaneno.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.quaneno.app.data.AppPreferencesDataStore
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private fun text(id: Int, vararg args: Any) =
        ApplicationProvider.getApplicationContext<FeroApplication>().getString(id, *args)

    private fun texts(label: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(label, substring = substring)).fetchSemanticsNodes()

    private fun waitFor(label: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { texts(label, substring).isNotEmpty() }

    private fun click(label: String) {
        waitFor(label)
        compose.onAllNodes(hasText(label))[0].performClick()
    }

    private fun clickIcon(description: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasContentDescription(description))[0].performClick()
    }

    /**
     * Clicks with the clock held, then moves it a frame at a time until the label shows: for notes
     * that a timed effect takes away again (the mode note, the failed-send row with its snackbar).
     */
    private fun clickAndCatch(target: SemanticsMatcher, label: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(target).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        compose.mainClock.autoAdvance = false
        compose.onAllNodes(target)[0].performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (texts(label).isEmpty() && System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeByFrame()
            Thread.sleep(20)
        }
        // Half a second more lets the row finish coming in (the snackbar stays four seconds).
        compose.mainClock.advanceTimeBy(500)
    }

    /** An entry of the overflow menu, scrolled into the small test screen's view first. */
    private fun menuItem(label: String) {
        waitFor(label)
        compose.onAllNodes(hasText(label))[0].performScrollTo().performClick()
    }

    /** From the books screen: the class, then the book, which opens its chat. */
    private fun openChat(book: String = "Mathematics 7") {
        click("Grade 7")
        click(book)
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun send(message: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        compose.onNode(hasSetTextAction()).performTextInput(message)
        // The send button is enabled once the balance has loaded and the mic has faded out.
        val sendButton = hasContentDescription(text(R.string.cd_send)) and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(sendButton).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        compose.onAllNodes(sendButton)[0].performClick()
    }

    /** The start of the stand-in teacher's reply, which names the teacher, the mode and the message. */
    private fun reply(message: String, mode: String = "chat", teacher: String = "Nour (quick)") =
        "$teacher ($mode mode, Mathematics 7): " + (if (mode == "memorize") "let's learn" else "you sent") + " \"$message\""

    private fun waitForReply(message: String, mode: String = "chat", teacher: String = "Nour (quick)") =
        waitFor(reply(message, mode, teacher), substring = true)

    @Test
    fun aReplyArrivesInPiecesAndSettlesAndTheCreditsDrop() {
        backend.signIn()
        backend.server.setStreamDelayMillis(120)
        backend.launch()
        openChat()
        waitFor(text(R.string.credits_chip, 100))
        send("hello teacher")
        val full = reply("hello teacher") + " (2 words)."
        // A piece of the reply shows before the whole of it.
        compose.waitUntil(10_000) {
            texts("Nour (quick)", substring = true).any { node ->
                val shown = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("").orEmpty()
                shown.isNotEmpty() && shown != full
            }
        }
        waitFor(full)
        waitFor(text(R.string.credits_chip, 99))
    }

    @Test
    fun aStoppedReplyIsRefundedAFailedSendCanBeRestoredAndTheChatCleared() {
        backend.signIn()
        backend.server.setStreamDelayMillis(400)
        backend.launch()
        openChat()
        waitFor(text(R.string.credits_chip, 100))

        // Stop while the reply streams: chat/cancel refunds the turn and the partial reply goes.
        send("first question")
        waitFor("Nour (quick)", substring = true)
        // While it streams, the menu's clear entry is disabled.
        clickIcon(text(R.string.chat_more_options))
        waitFor(text(R.string.menu_clear_chat))
        compose.onAllNodes(hasText(text(R.string.menu_clear_chat)))[0].assertIsNotEnabled()
        Espresso.pressBack()
        clickIcon(text(R.string.cd_stop_reply))
        compose.waitUntil(10_000) { texts("Nour (quick)", substring = true).isEmpty() && backend.server.credits(EMAIL) == 100 }
        waitFor("first question")

        // With the balance gone on the server, the send fails with the 402 text; Edit puts it back.
        // The failure shows while its snackbar does, so the clock only moves frame by frame here.
        backend.server.setCredits(EMAIL, 0)
        compose.onNode(hasSetTextAction()).performTextInput("second question")
        clickAndCatch(hasContentDescription(text(R.string.cd_send)) and isEnabled(), text(R.string.chat_status_restore))
        waitFor(text(R.string.chat_not_enough_credits))
        compose.onAllNodes(hasText(text(R.string.chat_status_restore)))[0].performClick()
        compose.mainClock.autoAdvance = true
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasSetTextAction() and hasText("second question")).fetchSemanticsNodes().isNotEmpty()
        }

        // Clearing asks first, then empties the chat.
        clickIcon(text(R.string.chat_more_options))
        menuItem(text(R.string.menu_clear_chat))
        click(text(R.string.dialog_clear_chat_confirm))
        compose.waitUntil(10_000) { texts("first question").isEmpty() }
        waitFor(text(R.string.chat_welcome_subtitle))
    }

    @Test
    fun theModeGoesWithTheNextMessageItsNoteShowsAndTheModesInfoOpens() {
        backend.signIn()
        backend.launch()
        openChat()
        clickAndCatch(hasText(text(R.string.mode_test_title)), text(R.string.mode_test_switched))
        waitFor(text(R.string.mode_test_switched))
        compose.mainClock.autoAdvance = true
        send("what is a fraction")
        waitForReply("what is a fraction", mode = "test")
        clickAndCatch(hasText(text(R.string.mode_memorize_title)), text(R.string.mode_memorize_switched))
        waitFor(text(R.string.mode_memorize_switched))
        compose.mainClock.autoAdvance = true
        send("the first rule")
        waitForReply("the first rule", mode = "memorize")
        // The info button ahead of the chips opens the modes' explanations.
        compose.onAllNodes(hasClickAction() and hasParent(hasContentDescription("Learning mode selector")))[0].performClick()
        waitFor(text(R.string.mode_info_title))
        waitFor(text(R.string.mode_info_chat_title))
    }

    @Test
    fun aPickedTeacherIsStoredAndAnswersTheNextMessage() {
        backend.signIn()
        backend.launch()
        openChat()
        waitFor(text(R.string.credits_chip, 100))
        clickIcon(text(R.string.chat_more_options))
        menuItem(text(R.string.menu_select_teacher))
        click("Sami (detailed)")
        // The picker closes and the chat takes the teacher; its price is 2 credits a message.
        send("explain angles")
        waitForReply("explain angles", teacher = "Sami (detailed)")
        waitFor(text(R.string.credits_chip, 98))
        val prefs = AppPreferencesDataStore(ApplicationProvider.getApplicationContext())
        assertEquals(SAMI, runBlocking { prefs.preferredTeacherId.first() })
    }

    @Test
    fun recentChatsReopenAnEarlierSessionWithItsMessages() {
        backend.signIn()
        backend.launch()
        openChat()
        send("remember this question")
        waitForReply("remember this question")
        clickIcon(text(R.string.cd_back))
        clickIcon(text(R.string.books_more_options))
        menuItem(text(R.string.menu_recent_chat))
        // The row shows the book and the last message; opening it resumes the session.
        click("الرياضيات ٧")
        waitFor("remember this question")
        waitForReply("remember this question")
        assertTrue(texts(text(R.string.chat_welcome_subtitle)).isEmpty())
    }

    @Test
    fun withTooFewCreditsTheSendIsRefusedWithoutARequest() {
        backend.signIn()
        backend.server.setCredits(EMAIL, 0)
        backend.launch()
        openChat()
        waitFor(text(R.string.chat_status_low_credits, 1, 0))
        compose.onNode(hasSetTextAction()).performTextInput("can I ask")
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription(text(R.string.cd_send))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(text(R.string.cd_send))).assertIsNotEnabled().performClick()
        compose.waitForIdle()
        assertTrue(texts(text(R.string.chat_not_enough_credits)).isEmpty())
        assertTrue(texts("can I ask").size == 1) // only the composer holds it: no message was sent
    }

    @Test
    fun markdownGoesToTheWebViewAndPlainTextStaysText() {
        backend.signIn()
        val scenario = backend.launch()
        openChat()
        send("plain words")
        waitForReply("plain words")
        assertTrue(webViews(scenario).isEmpty())
        send("show **bold** and \\(x^2\\)")
        compose.waitUntil(10_000) { webViews(scenario).isNotEmpty() }
        // The page is MarkdownKatexHtml's, carrying the reply in base64; the reply is no Text node.
        val page = shadowOf(webViews(scenario).single()).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", page.baseUrl)
        assertTrue(page.data.contains("katex.min.js"))
        // Each script and style that the page names opens from the app's assets, and so does each font its CSS names.
        val assets = ApplicationProvider.getApplicationContext<android.content.Context>().assets
        val named = Regex("(?:src|href)=\"file:///android_asset/([^\"]+)\"").findAll(page.data).map { it.groupValues[1] }.toList()
        assertEquals(5, named.size)
        named.forEach { assets.open(it).close() }
        val css = assets.open("katex/katex.min.css").use { String(it.readBytes()) }
        Regex("url\\((fonts/[^)]+)\\)").findAll(css).forEach { assets.open("katex/" + it.groupValues[1]).close() }
        val b64 = Regex("var currentB64 = \"([^\"]*)\"").find(page.data)!!.groupValues[1]
        val rich = String(Base64.getDecoder().decode(b64))
        assertTrue(rich, rich.startsWith(reply("show **bold** and \\(x^2\\)")))
        assertTrue(texts(rich).isEmpty())
    }

    @Test
    fun aTurnCutOffByLeavingIsRecoveredWhenTheChatOpensAgain() {
        backend.signIn()
        backend.server.setStreamDelayMillis(300)
        val first = backend.launch()
        openChat()
        send("do not lose me")
        // The turn is stored and charged; then the app goes away mid-stream.
        // (A compose query first in each condition lets the main looper run while it is polled.)
        compose.waitUntil(10_000) { texts("do not lose me").isNotEmpty() && backend.server.credits(EMAIL) == 99 }
        first.close()
        val prefs = AppPreferencesDataStore(ApplicationProvider.getApplicationContext())
        assertTrue(runBlocking { prefs.getPendingChatTurn() } != null)
        backend.launch()
        openChat()
        // The recovery polls chat/requests/{id} once a second on the main looper's clock.
        val deadline = System.currentTimeMillis() + 10_000
        while (texts(reply("do not lose me"), substring = true).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
        waitForReply("do not lose me")
        compose.waitUntil(10_000) { texts("do not lose me").isNotEmpty() && runBlocking { prefs.getPendingChatTurn() } == null }
    }

    private fun webViews(scenario: ActivityScenario<MainActivity>): List<WebView> {
        val found = mutableListOf<WebView>()
        scenario.onActivity { activity ->
            fun walk(view: View) {
                if (view is WebView) found += view
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(activity.window.decorView)
        }
        return found
    }

    private companion object {
        const val EMAIL = "student@example.com"
        const val SAMI = "6cbf98eb-a6eb-5658-9c2c-a2b898c1650f"
    }
}
