/** Form checks shared by the sign-up and password screens; each returns the error text to show, or null when the input is valid. */
package validation

import android.content.Context
import android.util.Patterns
import com.quaneno.app.R

object Validation {
    /** Minimum password length, as the "at least 8 characters" hint says. */
    private const val MIN_PASSWORD_LENGTH = 8
    private const val CODE_LENGTH = 6

    fun validateEmail(context: Context, email: String): String? = when {
        email.isBlank() -> context.getString(R.string.error_email_required)
        !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> context.getString(R.string.error_email_invalid)
        else -> null
    }

    /** The emailed code: exactly six digits. */
    fun validateCode(context: Context, code: String): String? =
        if (code.length == CODE_LENGTH && code.all { it in '0'..'9' }) null
        else context.getString(R.string.error_code_invalid)

    fun validatePassword(context: Context, password: String): String? = when {
        password.isBlank() -> context.getString(R.string.error_password_required)
        password.length < MIN_PASSWORD_LENGTH -> context.getString(R.string.error_password_length, MIN_PASSWORD_LENGTH)
        else -> null
    }

    fun validateConfirmPassword(context: Context, password: String, confirmPassword: String): String? =
        if (confirmPassword == password) null else context.getString(R.string.error_password_mismatch)
}
