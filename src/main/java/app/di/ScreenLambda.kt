/*
 * Picks one of three screens for a navigation destination and builds the callbacks that screen
 * needs, each tagged with a numeric kind and bound to owner. The three public constructors differ
 * only in argument order, and that order chooses kind 0, 1 or 2. Callbacks are wrapped in
 * remember, keyed on owner or on the back-stack entry for the saved-state resets, so recomposition
 * reuses them until that key changes. The chat path reads its arguments from the entry's bundle
 * and draws nothing when bookId is absent.
 */
package app.di

import app.factory.UiActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.n0_2
import com.quaneno.app.MainActivity
import com.quaneno.app.ui.screens.BooksScreen
import com.quaneno.app.ui.screens.ChatScreen
import com.quaneno.app.ui.screens.TeacherPickerScreen
import j5.h_2
import j5.w_2
import java.net.URLDecoder
import java.util.UUID
import p.q_2
import p.z1_2

/**
 * The kind is fixed for each instance, and owner is the object every created action is bound to.
 */
internal class ScreenLambda private constructor(
    private val kind: Int,
    private val navState: z1_2,
    private val activity: MainActivity,
    private val owner: w_2,
) {
    /**
     * Putting activity first gives kind 2, the chat screen.
     */
    constructor(activity: MainActivity, navState: z1_2, navController: w_2) :
        this(2, navState, activity, navController)

    /**
     * Putting navState first and then activity gives kind 1, the teacher picker.
     */
    constructor(navState: z1_2, activity: MainActivity, navController: w_2) :
        this(1, navState, activity, navController)

    /**
     * Putting navState first and then navController gives kind 0, the books list.
     */
    constructor(navState: z1_2, navController: w_2, activity: MainActivity) :
        this(0, navState, activity, navController)

    // Kind 0 shows the books list, kind 1 the teacher picker, any other kind the chat.
    @Composable
    operator fun invoke(
        scope: q_2,
        backStackEntry: h_2,
    ) {
        val owner = this.owner
        when (kind) {
            0 -> {
                // Each action is created once per owner, and a different owner yields fresh
                // instances.
                var children =
                    remember(owner) {
                        NavigateAction(owner, 11)
                    }
                var prefs =
                    remember(owner) {
                        ScreenAction2(owner, 1)
                    }
                var isRefreshing =
                    remember(owner) {
                        ScreenAction2(owner, 2)
                    }
                var message =
                    remember(owner) {
                        ScreenAction2(owner, 3)
                    }
                var inputName =
                    remember(owner) {
                        ScreenAction2(owner, 4)
                    }
                var isNewChatSheetVisible =
                    remember(owner) {
                        ScreenAction2(owner, 5)
                    }
                var haptic =
                    remember(owner) {
                        ScreenAction2(owner, 6)
                    }
                val store = activity.appPreferencesStore
                // The entry's m value must be an n0_2, or the cast throws ClassCastException
                // during composition.
                val teacherSelectedArg = (backStackEntry.m.value as n0_2).b()
                var newBookTitle =
                    remember(backStackEntry) {
                        // Kind 1 clears selectedTeacherId in this entry's saved state, and keying
                        // on backStackEntry gives each entry its own instance.
                        SavedStateLambda(backStackEntry, 1)
                    }
                com.quaneno.app.ui.screens.BooksScreen(scope, children, prefs, isRefreshing, message, inputName, isNewChatSheetVisible, haptic, store, teacherSelectedArg, newBookTitle)
            }

            1 -> {
                val store = activity.appPreferencesStore
                // The teacher picker needs only two callbacks, of kinds 2 and 7, plus the
                // preferences store.
                val textField = remember(owner) { LambdaAction(owner, 2) }
                val teacherPickerState = remember(owner) { NavigateAction(owner, 7) }
                com.quaneno.app.ui.screens.TeacherPickerScreen(scope, store, textField, teacherPickerState)
            }

            else -> {
                val hoveredIndex = backStackEntry.l
                // bookId is the only required argument; when it is null this branch emits no UI at
                // all.
                val bookId = hoveredIndex.a()?.getString("bookId")
                if (bookId != null) {
                    // bookId must be a well-formed UUID string, since UUID.fromString throws
                    // IllegalArgumentException otherwise.
                    val bookUuid = UUID.fromString(bookId)
                    var sessionId = hoveredIndex.a()?.getString("sessionId")
                    // help falls back to false when the bundle is null, and Bundle.getBoolean also
                    // returns false for a missing key.
                    var startForHelp = hoveredIndex.a()?.getBoolean("help") ?: false
                    var initialModeKey = hoveredIndex.a()?.getString("mode")
                    // initialMessage is URL-decoded as UTF-8, so "a%20b+c" becomes "a b c".
                    var initialMessageArg = hoveredIndex.a()?.getString("initialMessage")?.let {
                        URLDecoder.decode(it, "UTF-8")
                    }
                    var children = activity.bookRepository.getBooks()
                    // Collecting the flow as state recomposes this screen whenever the book list
                    // changes, and a null list leaves entry null.
                    val books = children.collectAsState().value
                    val entry = books?.firstOrNull { it.id == bookId }
                    // A non-blank titleAr wins, then title, then an empty string; for example,
                    // titleAr "  " with title "Math" gives "Math".
                    var bookTitle = entry?.titleAr?.takeIf { !it.isBlank() } ?: entry?.title ?: ""
                    val store = activity.appPreferencesStore
                    var dismiss =
                        remember(owner) {
                            LambdaAction(owner, 9)
                        }
                    var audioError =
                        remember(owner) {
                            LambdaAction(owner, 10)
                        }
                    var audioRecordingSeconds =
                        remember(owner) {
                            LambdaAction(owner, 11)
                        }
                    var maxDurationSeconds: UiActionHandler?
                    if (startForHelp || bookTitle.isBlank()) {
                        maxDurationSeconds = null
                    } else {
                        // The key includes bookId and bookTitle, so a title that appears after the
                        // book list loads rebuilds the handler with it.
                        maxDurationSeconds =
                            remember<UiActionHandler>(
                                owner,
                                bookId,
                                bookTitle,
                            ) {
                                UiActionHandler(owner, bookId, bookTitle, 10)
                            }
                    }
                    var ready =
                        remember(owner) {
                            LambdaAction(owner, 12)
                        }
                    var text =
                        remember(owner) {
                            LambdaAction(owner, 13)
                        }
                    var aiSide =
                        remember(owner) {
                            LambdaAction(owner, 14)
                        }
                    var aiRole =
                        remember(owner) {
                            LambdaAction(owner, 15)
                        }
                    var userRole =
                        remember(owner) {
                            LambdaAction(owner, 16)
                        }
                    // The same n0_2 cast as in the books branch applies to this entry's m value.
                    val teacherSelectedArg = (backStackEntry.m.value as n0_2).b()
                    var teacherPickerState =
                        remember(backStackEntry) {
                            // Kind 0 also clears selectedTeacherId, and like the books branch it
                            // is keyed on the entry.
                            SavedStateLambda(backStackEntry, 0)
                        }
                    com.quaneno.app.ui.screens.ChatScreen(scope, bookUuid, bookTitle, sessionId, startForHelp, initialModeKey, initialMessageArg, store, dismiss, audioError, audioRecordingSeconds, maxDurationSeconds, ready, text, aiSide, aiRole, userRole, teacherSelectedArg, teacherPickerState)
                }
            }
        }
    }
}
