package app.factory

import com.quaneno.app.MainActivity

/** The account screen's activity action (kind 19, the only one): after a preference change, recreates the activity when the language changed, so that MainActivity applies the stored locale; a theme change is applied by MainActivity's content without it. */
class ActivityCallback(private val activity: MainActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(localeChanged: Boolean) {
        if (kind == 19 && localeChanged) activity.recreate()
    }
}
