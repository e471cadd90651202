/*
 * Drives the chat's exam flow end to end under Robolectric. BackendRule signs in and launches
 * MainActivity, and openExam replaces the activity's content with the app's nav host, started on
 * the book's chat in test mode with an exam request. Each test then works the exam sheet through
 * semantics matchers built from the app's string resources, so they look for the same text the UI
 * resolves. The sheet is a scrollable list of five questions, and scrollSheetTo must run before
 * any matcher that targets a question not yet composed. Only openExam sets the activity field, and
 * both tests call it first.
 */
package com.quaneno.app

import androidx.activity.compose.setContent
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.theme2.AppTheme
import com.quaneno.app.data.AppPreferencesDataStore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Exams in the chat: asked for in test mode, opened as a sheet, answered, sent and marked. */
@RunWith(RobolectricTestRunner::class)
class ExamTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * backend is the outer rule, so its setup runs before the compose rule's and its teardown
     * after. The empty compose rule then attaches to whatever activity backend.launch() starts
     * later.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    /**
     * Set inside openExam's onActivity callback and read by the back-press step; reading it before
     * openExam runs throws.
     */
    private lateinit var activity: MainActivity

    /**
     * Formats a string resource with its arguments through the application context, so expected
     * labels match the text shown on screen.
     */
    private fun text(id: Int, vararg args: Any) =
        ApplicationProvider.getApplicationContext<FeroApplication>().getString(id, *args)

    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Fails with a timeout after ten seconds if no node matches.
     */
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { shown(matcher) }

    private fun click(matcher: SemanticsMatcher) {
        waitFor(matcher)
        // With several matches, only the first in tree order is clicked.
        compose.onAllNodes(matcher)[0].performClick()
    }

    /** The exam sheet's list, scrolled until [target] is composed. */
    private fun scrollSheetTo(target: SemanticsMatcher) {
        // ORs the five question headings (Question 1 through Question 5) into one matcher, so the
        // sheet's list can be told apart from other scrollable lists.
        val question = (1..5).map { hasText(text(R.string.exam_question_number, it)) }.reduce { a, b -> a or b }
        // onNode needs exactly one scrollable node holding a heading; performScrollToNode then
        // scrolls that list until target is composed in it.
        compose.onNode(hasScrollAction() and hasAnyDescendant(question)).performScrollToNode(target)
    }

    /**
     * Matches a selectable option labelled A on itself or on a child; callers take index 0, the
     * first such option on the sheet.
     */
    private val firstOptionA = isSelectable() and (hasText("A") or hasAnyDescendant(hasText("A")))
    /**
     * A getter, so the resource string is looked up at each use rather than when the test object
     * is built.
     */
    private val writtenAnswer get() = hasSetTextAction() and hasText(text(R.string.exam_placeholder_short_answer))
    private val missingWord = hasSetTextAction() and hasText("\u2500", substring = true) // the blank line is its placeholder
    private val trueChoice get() = isSelectable() and hasText(text(R.string.exam_option_true))

    /** The exam card's button, scrolled into the small test screen's view first. */
    private fun openFromCard() {
        waitFor(hasText(text(R.string.exam_view_test)))
        compose.onAllNodes(hasText(text(R.string.exam_view_test)))[0].performScrollTo().performClick()
    }

    /**
     * Opens the book's chat in test mode with a request for an exam (as a topic's "create a test"
     * does), then opens the exam from its card.
     */
    private fun openExam() {
        backend.signIn()
        // Replacing the content lets the nav host start straight on the chat route; %20 is the
        // URL-encoded space in the initial message.
        backend.launch().onActivity { a ->
            activity = a
            a.setContent {
                val nav = rememberNavController()
                AppTheme.applyTheme(AppPreferencesDataStore.THEME_SYSTEM, false) {
                    SharedTransitionLayout { AppNavHost(nav, "chat/$MATH?mode=test&initialMessage=Give%20me%20an%20exam", a, this) }
                }
            }
        }
        waitFor(hasText("Exam: Mathematics 7"))
        openFromCard()
        waitFor(hasText(text(R.string.exam_question_number, 1)))
    }

    @Test
    fun anExamAskedForInTestModeOpensWithItsQuestions() {
        openExam()
        waitFor(hasText(text(R.string.exam_screen_title)))
        waitFor(hasText("Which of these topics belongs to the chapter", substring = true))
        waitFor(hasText(text(R.string.exam_type_multiple_choice)))
        // The true/false and fill-blank questions lie below the first screen, so each is scrolled
        // to before its text is checked.
        scrollSheetTo(hasText(text(R.string.exam_type_true_false)))
        // Both substrings must sit on one node: the statement with its quoted topic and chapter.
        waitFor(hasText("The topic \"", substring = true) and hasText("\" belongs to the chapter \"", substring = true))
        scrollSheetTo(hasText(text(R.string.exam_type_fill_blank)))
        waitFor(hasText("Complete the title of a topic", substring = true))
        assertTrue(!shown(hasText("[blank]", substring = true))) // the token shows as a blank line
        scrollSheetTo(hasText(text(R.string.exam_question_number, 5)))
        waitFor(hasText(text(R.string.exam_type_short_answer)))
        waitFor(hasText("Which chapter of \"Mathematics 7\" contains the topic", substring = true))
        assertTrue(shown(writtenAnswer))
    }

    @Test
    fun answersAreKeptAskedBeforeLeavingSentAfterConfirmingAndMarked() {
        openExam()
        // Four of the five questions get an answer here; the 4 of 5 count and the not-answered
        // line checked later depend on that.
        click(firstOptionA)
        scrollSheetTo(trueChoice)
        click(trueChoice)
        scrollSheetTo(missingWord)
        compose.onNode(missingWord).performTextInput("integers")
        scrollSheetTo(writtenAnswer)
        compose.onNode(writtenAnswer).performTextInput("Numbers")

        // Unsent answers: leaving asks first; leaving keeps the drafts for the next opening.
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        waitFor(hasText(text(R.string.exam_exit_dialog_title)))
        click(hasText(text(R.string.exam_exit_dialog_exit)))
        // The sheet counts as closed once the first question's heading is gone.
        compose.waitUntil(10_000) { !shown(hasText(text(R.string.exam_question_number, 1))) }
        openFromCard()
        waitFor(hasText(text(R.string.exam_answered_count, 4, 5)))
        compose.onAllNodes(firstOptionA)[0].assertIsSelected()
        scrollSheetTo(trueChoice)
        compose.onNode(trueChoice).assertIsSelected()
        // Fails if the written answer did not come back, since the scroll then finds no node with
        // that text.
        scrollSheetTo(hasText("Numbers"))

        // Sending asks for confirmation, then the server's marking shows in the chat.
        scrollSheetTo(hasText(text(R.string.exam_correct_my_answers)))
        click(hasText(text(R.string.exam_correct_my_answers)))
        waitFor(hasText(text(R.string.exam_submit_dialog_title)))
        // The dialog's confirm button has the same label as the sheet's button; requiring a dialog
        // ancestor picks the one in the dialog.
        click(hasText(text(R.string.exam_correct_my_answers)) and hasAnyAncestor(isDialog()))
        // Scrolls the chat to its end, where the marking message arrives.
        click(hasContentDescription(text(R.string.chat_jump_to_latest)))
        val results = hasText("Exam results: ", substring = true) and hasText("Question 5: ", substring = true)
        waitFor(results)
        // Joins the node's text pieces into one string so that each question's line can be
        // searched.
        val marking = compose.onAllNodes(results).fetchSemanticsNodes().first().config[SemanticsProperties.Text].joinToString("") { it.text }
        // Every kind answered was sent and marked; the one left out was not answered.
        assertTrue(marking, marking.contains("Question 2: not answered"))
        // Each answered question must read either correct, or wrong followed by the expected
        // answer.
        listOf(1, 3, 4, 5).forEach { assertTrue(marking, Regex("Question $it: (correct|wrong - answer: .+)").containsMatchIn(marking)) }
        // A sent exam does not open for answering again.
        compose.onAllNodes(hasText(text(R.string.exam_view_test)))[0].assertIsNotEnabled()
    }

    private companion object {
        /**
         * Book id in the chat route that openExam starts on.
         */
        const val MATH = "c78e23ee-766d-5e60-93e3-48b3298b75c0"
    }
}
