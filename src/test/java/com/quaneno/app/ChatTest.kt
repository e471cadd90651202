package com.quaneno.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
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

    private fun clickIcon(description: String, stopClock: Boolean = false) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }
        compose.mainClock.autoAdvance = !stopClock
        compose.onAllNodes(hasContentDescription(description))[0].performClick()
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
        compose.onNode(hasSetTextAction()).performTextInput(message)
        clickIcon(text(R.string.cd_send))
    }

    private fun reply(message: String, words: Int, mode: String = "chat", teacher: String = "Nour (quick)") =
        "$teacher ($mode mode, Mathematics 7): you sent \"$message\" ($words words)."

    @Test
    fun aReplyArrivesInPiecesAndSettlesAndTheCreditsDrop() {
        backend.signIn()
        backend.server.setStreamDelayMillis(120)
        backend.launch()
        openChat()
        waitFor(text(R.string.credits_chip, 100))
        send("hello teacher")
        val full = reply("hello teacher", 2)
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
        clickIcon(text(R.string.cd_stop_reply))
        compose.waitUntil(10_000) { backend.server.credits(EMAIL) == 100 && texts("Nour (quick)", substring = true).isEmpty() }
        waitFor("first question")

        // With the balance gone on the server, the send fails with the 402 text; Edit puts it back.
        // The failure shows while its snackbar does, so the clock only moves frame by frame here.
        backend.server.setCredits(EMAIL, 0)
        compose.onNode(hasSetTextAction()).performTextInput("second question")
        clickIcon(text(R.string.cd_send), stopClock = true)
        val deadline = System.currentTimeMillis() + 10_000
        while (texts(text(R.string.chat_status_restore)).isEmpty() && System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeByFrame()
            Thread.sleep(20)
        }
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

    private companion object {
        const val EMAIL = "student@example.com"
    }
}
