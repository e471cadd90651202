package com.quaneno.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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

    private fun clickIcon(description: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasContentDescription(description))[0].performClick()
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
}
