/*
 * Runs the books home screen through MainActivity against the BackendServer, and also calls the
 * grade comparator, the repositories and isOnline directly. The UI tests sign in with BackendRule,
 * launch, and treat "Grade 7" as the sign that the class list has loaded; they then tap classes,
 * books or menu entries and wait for text on the destination. The offline and isOnline tests
 * change Robolectric's connectivity shadows to simulate losing the network and different network
 * capabilities. The cache test runs two fresh repository instances with a revoked session, so only
 * cached data can fill them, and checks that the cache is keyed to one user.
 */
package com.quaneno.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import com.quaneno.app.data.BookRepository
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.GradeDto
import com.quaneno.app.data.GradeRepository
import com.quaneno.app.data.SessionStore
import com.quaneno.app.ui.screens.ClassGroup
import com.quaneno.app.ui.screens.GradeSortComparator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import network.isOnline
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The books home screen through MainActivity against the stand-in. A tap's navigation is seen by
 * the screen its route opens.
 */
@RunWith(RobolectricTestRunner::class)
class BooksTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * The backend is the outer rule, so the server and cleared stores are ready before the compose
     * rule starts and torn down after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun text(id: Int) = context.getString(id)

    /**
     * Counts nodes whose whole text equals the label; zero means not shown.
     */
    private fun shown(label: String) = compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(label: String) = compose.waitUntil(10_000) { shown(label) }

    /**
     * The inverse of waitFor: polls until no node shows the label, failing after ten seconds.
     */
    private fun waitGone(label: String) = compose.waitUntil(10_000) { !shown(label) }

    /** Taps [label], waits for [marker] of the screen its route opens, then goes back home. */
    private fun opens(label: String, marker: String) {
        // Scrolled first, since a label may lie below the fold.
        compose.onNodeWithText(label).performScrollTo().performClick()
        waitFor(marker)
        // Goes back through the activity's back dispatcher, as a system back press would; opens
        // therefore needs launched to be set.
        launched.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The home screen's class list shows again.
        waitFor("Grade 7")
    }

    /**
     * Set only by tests that need onActivity; reading it before a test assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launched: androidx.test.core.app.ActivityScenario<MainActivity>

    @Test
    fun theHomeScreenListsClassesThenTheChosenClassBooksAndRefreshesAnEmptyShelf() {
        // With books withdrawn on the server, the first load finds an empty shelf.
        backend.server.setBooksWithdrawn(true)
        backend.signIn()
        backend.launch()
        waitFor(text(R.string.books_empty_title))
        backend.server.setBooksWithdrawn(false)
        // A pull on the scrolling list reloads once the books are back.
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitFor("Grade 8")
        compose.onNodeWithText("Grade 8").performClick()
        waitFor("English 8")
        // English 8's cover is loaded from the stand-in; Arabic Language 8 has none and keeps the fallback.
        compose.waitUntil(10_000) { shown("English 8") && backend.server.requests("GET covers/cover-english-8.png") == 1 }
        // Picking a class replaces the class list with that class's books.
        waitGone("Grade 7")
        compose.onNodeWithText(text(R.string.books_back_to_classes)).performClick()
        waitFor("Grade 7")
        // Going back to the classes hides that class's books.
        waitGone("English 8")
    }

    @Test
    fun aBookTapOpensItsChat() {
        backend.signIn()
        launched = backend.launch()
        waitFor("Grade 7")
        compose.onNodeWithText("Grade 7").performClick()
        waitFor("Mathematics 7")
        compose.onNodeWithText("Mathematics 7").performClick()
        // The chat welcome subtitle marks the chat screen.
        waitFor(text(R.string.chat_welcome_subtitle))
    }

    @Test
    fun eachMenuEntryOpensItsRouteAndTheMenuNamesTheChosenTeacher() {
        // Stored before launch, so the menu shows this teacher from its first opening.
        runBlocking { AppPreferencesDataStore(context).setPreferredTeacherId("6cbf98eb-a6eb-5658-9c2c-a2b898c1650f") }
        backend.signIn()
        launched = backend.launch()
        waitFor("Grade 7")
        val menu = text(R.string.books_more_options)
        // Each pair is a menu entry's label and a text that only its destination screen shows.
        val entries = listOf(
            R.string.menu_account_settings to R.string.account_title,
            R.string.menu_recent_chat to R.string.recent_chat_empty_title,
            R.string.menu_select_teacher to R.string.teacher_picker_title,
            R.string.menu_how_to_use to R.string.how_to_hero_title,
            R.string.menu_referral to R.string.referral_intro,
            R.string.menu_contact_us to R.string.contact_us_ask_button,
        )
        // The menu closes when an entry opens, so each pass opens it again.
        entries.forEach { (label, marker) ->
            compose.onNodeWithContentDescription(menu).performClick()
            waitFor("سامي (مفصّل)") // the chosen teacher's name, not the default one's
            compose.waitForIdle() // the popup is placed a frame after its content exists
            opens(text(label), text(marker))
        }
    }

    @Test
    fun theOfflineBannerShowsWhileTheNetworkIsGone() {
        backend.signIn()
        backend.launch()
        waitFor("Grade 7")
        val offline = text(R.string.error_no_internet)
        assertFalse(shown(offline))
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        // Kept to restore the connection afterwards.
        val info = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        // The banner follows network callbacks, so every registered callback is told the network
        // was lost as well as clearing the active network.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        waitFor(offline)
        shadowOf(manager).setActiveNetworkInfo(info)
        // Restoring the network info and reporting the network available again hides the banner.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        waitGone(offline)
    }

    @Test
    fun classesFollowTheGradeSortOrderWithUnknownGradesLast() {
        // The third argument is it - 6, giving 3, 1, 2 for grades 9, 7, 8.
        val grades = listOf(9, 7, 8).map { GradeDto("g$it", "g$it", it - 6, null, "Grade $it", "") }
        // "unknown" matches no grade, so it must sort after every known grade.
        val groups = listOf("unknown", "g9", "g7", "g8").map { ClassGroup(it, 1, it) }
        // Traced: g7 has 1, g8 has 2, g9 has 3, and unknown comes last.
        assertEquals(listOf("g7", "g8", "g9", "unknown"), groups.sortedWith(GradeSortComparator(grades)).map { it.gradeId })
    }

    @Test
    fun cachedClassesAndBooksServeOnlyTheUserWhoLoadedThem() = runBlocking {
        backend.signIn()
        val session = SessionStore(context)
        val owner = session.currentUserId
        // A client of its own, outside the app, so the repositories can be called directly with
        // this session.
        val api = Retrofit.Builder().baseUrl(backend.server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build().create(FeroApi::class.java)
        BookRepository(context).getBooks(api, session)
        // Both loads run with a valid session, filling the on-device caches for this user.
        GradeRepository(context).getGrades(api, session)
        // From here every request fails, so only the cache can fill a new process's repositories.
        session.accessToken = "revoked"
        session.refreshToken = null
        // Another user id must get 0 books and 0 grades; the owner must get the 6 books and 4
        // grades loaded above.
        for ((user, books, grades) in listOf(Triple("someone-else", 0, 0), Triple(owner, 6, 4))) {
            session.currentUserId = user
            // A fresh repository each time, as in a new process; books.value!! fails if getBooks
            // left it null.
            assertEquals(books, BookRepository(context).also { it.getBooks(api, session) }.books.value!!.size)
            assertEquals(grades, GradeRepository(context).also { it.getGrades(api, session) }.grades.value!!.size)
        }
    }

    @Test
    fun onlyANetworkOfferingInternetCountsAsOnline() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        // A capabilities object with no transport and no capability, attached to the active
        // network.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        assertFalse(isOnline(context)) // Wi-Fi without internet access: the callback never reports it
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        shadowOf(capabilities).removeTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The internet capability, not the transport, decides: Bluetooth with internet counts as
        // online.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        assertTrue(isOnline(context)) // internet over Bluetooth tethering
    }
}

