/** How strong a typed password is, as PasswordStrengthIndicator draws it: the bar's filled fraction and the label under it. */
package security

import androidx.annotation.StringRes
import com.quaneno.app.R

enum class PasswordStrength(val fraction: Float, @StringRes val labelRes: Int) {
    NONE(0f, R.string.password_strength_none),
    WEAK(0.25f, R.string.password_strength_weak),
    FAIR(0.5f, R.string.password_strength_fair),
    GOOD(0.75f, R.string.password_strength_good),
    STRONG(1f, R.string.password_strength_strong),
}
