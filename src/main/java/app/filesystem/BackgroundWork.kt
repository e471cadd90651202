/*
 * Runs one of six background jobs chosen by the integer kind, casting the shared target to the
 * type that job needs, so a target of the wrong type fails with ClassCastException. Kind 0 trims a
 * journal cache under its lock and rebuilds it after enough operations. Kind 1 runs cache cleanup
 * for the application, and kind 2 starts the target. Kind 3 invokes a lambda, and kind 4 opens a
 * text classification session for a view holder. Any other kind performs a queued task.
 */
package app.filesystem

import android.util.Log
import android.view.textclassifier.TextClassificationManager
import com.google.gson.internal.c_2
import com.quaneno.app.FeroApplication
import compat.ExamAnswerCallback
import java.io.IOException
import sb.c0_2
import sb.g_2
import text.ViewHolderTask
import va.f1_2
import work.QueuedTask

/**
 * Runs the background job selected by [kind] against [target].
 */
class BackgroundWork(private val kind: Int, private val target: Any) {
    /**
     * Returns Unit from most branches, the cleanup result for kind 1, and for kind 4 the new
     * session or null.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                val cw = target as JournalCache
                // Trimming and rebuilding both happen while holding the cache's lock, so no other
                // holder of that lock sees the cache half rebuilt.
                synchronized(cw.lock) {
                    // This exits run itself with Unit, so an uninitialized or closed cache is left
                    // untouched.
                    if (!cw.initialized || cw.closed) return Unit
                    try {
                        cw.trim()
                    } catch (e: IOException) {
                        // A trim failure is recorded but not rethrown, so the rebuild check below
                        // still runs.
                        cw.trimFailed = true
                    }
                    try {
                        // For example, 1999 operations skip the rebuild and 2000 trigger it.
                        if (cw.operationCount >= 2000) {
                            cw.rebuild()
                        }
                    } catch (e: IOException) {
                        cw.rebuildFailed = true
                        // After a failed rebuild the flag is set and the cache gets a new journal
                        // writer in place of the old one.
                        cw.journalWriter = c0_2(g_2())
                    }
                }
                Unit
            }
            1 -> {
                val application = target as FeroApplication
                executeCacheCleanup(application)
            }
            2 -> {
                val deferred = target as f1_2
                deferred.start()
                Unit
            }
            3 -> {
                (target as () -> Unit).invoke()
            }
            4 -> {
                target as ViewHolderTask
                Context@ run {
                    val context = target.context
                    val type = target.textType
                    val textClassificationManager =
                        context.getSystemService(TextClassificationManager::class.java)
                    // Ordinal 0 maps to "edittext" and 1 to "textview". Any other ordinal calls
                    // c_2.b() and returns null from the labelled block, so no session is created.
                    val textClassifierType = when (type.ordinal) {
                        0 -> "edittext"
                        1 -> "textview"
                        else -> {
                            c_2.b()
                            return@Context null
                        }
                    }
                    ExamAnswerCallback.prepare()
                    val session = textClassificationManager.createTextClassificationSession(
                        ExamAnswerCallback.contextBuilder(context.packageName, textClassifierType).build()
                    )
                    // The session is kept on the view holder and also returned from run.
                    target.session = session
                    session
                }
            }
            else -> {
                (target as QueuedTask).perform()
                Unit
            }
        }
    }
}
