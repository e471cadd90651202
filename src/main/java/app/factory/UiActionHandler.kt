package app.factory

import androidx.navigation.NavController
import com.quaneno.app.MainActivity
import com.quaneno.app.data.ExamData
import java.net.URLEncoder

/**
 * Kind 10 opens a book's progress dashboard and kind 11 starts an exam. R8 merged other lambdas of
 * this shape beside them: kinds 2 to 7 are compiled copies of lambdas whose sources are the screens
 * (AccountScreen's theme choice, the update banner's config, ChatScreen's jump to latest, the exam
 * sheet's submit and TopicDetailScreen's send and book callbacks), and kinds 0, 1, 8, 9, 12, 13, 14
 * and the rest are Compose foundation, runtime and material3 internals, which their artifacts run.
 */
class UiActionHandler(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // Each kind casts its arguments to fixed types. A mismatch throws ClassCastException.
        when (kind) {
            10 -> {
                val nav = arg0 as NavController
                val topicId = arg1 as String
                val status = arg2 as String
                MainActivity.ZERO
                // The status is URL-encoded as UTF-8, so characters such as '/' stay inside one
                // route segment.
                nav.navigate("progress/$topicId/${URLEncoder.encode(status, "UTF-8")}")
            }
            11 -> (arg0 as (ExamData, String) -> Any?).invoke(arg1 as ExamData, arg2 as String)
        }
        // Kinds without their own return yield Unit.
        return Unit
    }
}
