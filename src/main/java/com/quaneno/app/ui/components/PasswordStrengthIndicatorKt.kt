/*
 * Scores a password into a PasswordStrength level from its length and the kinds of characters it
 * uses, then shows the level as a thin colored bar with a label under it. Nothing is drawn for an
 * empty password. The level picks the theme color, and that same color is used for both the bar
 * and the label text.
 */
@file:JvmName("PasswordStrengthIndicatorKt")

package com.quaneno.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import security.PasswordStrength

@Composable
fun PasswordStrengthIndicator(password: String, modifier: Modifier = Modifier) {
    // Keyed on password, so the score is computed again only when the text changes, not on every
    // recomposition.
    val strength =
            remember(password) {
                if (password.isEmpty()) PasswordStrength.NONE
                else {
                    val hasLower = password.any { it.isLowerCase() }
                    val hasUpper = password.any { it.isUpperCase() }
                    val hasDigit = password.any { it.isDigit() }
                    // Any character that is neither a letter nor a digit counts as special,
                    // including spaces.
                    val hasSpecial = password.any { !it.isLetterOrDigit() }
                    // Number of character classes present
                    val classes =
                            listOf(hasLower, hasUpper, hasDigit, hasSpecial).count { it }

                    when {
                        // Checks run from strictest to loosest and the first match wins, so
                        // anything under 8 characters is WEAK no matter how many classes it has.
                        // For example, "abcdefghij" has 10 characters but one class, so it falls
                        // through to WEAK.
                        password.length < 8 -> PasswordStrength.WEAK
                        // For example, "Abcdefgh12!x" has 12 characters and all 4 classes, so it
                        // is STRONG. "Abcdef12" has 8 characters and 3 classes, so it fails this
                        // check and the GOOD check and ends as FAIR.
                        password.length >= 12 && classes >= 3 -> PasswordStrength.STRONG
                        password.length >= 10 && classes >= 2 -> PasswordStrength.GOOD
                        password.length >= 8 && classes >= 2 -> PasswordStrength.FAIR
                        else -> PasswordStrength.WEAK
                    }
                }
            }

    // An empty password composes nothing at all, so no space is taken up below the field.
    if (strength == PasswordStrength.NONE) return

    val color =
            when (strength) {
                // A when used as an expression must cover every enum constant, so NONE needs a
                // branch even though it has already returned above.
                PasswordStrength.NONE -> MaterialTheme.colorScheme.onSurfaceVariant
                PasswordStrength.WEAK -> MaterialTheme.colorScheme.error
                PasswordStrength.FAIR -> MaterialTheme.colorScheme.tertiary
                PasswordStrength.GOOD -> MaterialTheme.colorScheme.primary
                PasswordStrength.STRONG -> MaterialTheme.colorScheme.secondary
            }

    // This one value sets both the bar's thickness and the gap between the bar and the label.
    val indicatorHeight = 4.dp

    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(indicatorHeight),
            horizontalAlignment = Alignment.Start
    ) {
        // The butt stroke cap, zero gap and empty stop indicator draw one continuous bar, and the
        // clip rounds its ends instead.
        LinearProgressIndicator(
                progress = { ChatModeDismissLambda(strength, 1).invoke() as Float },
                modifier =
                        Modifier.fillMaxWidth()
                                .height(indicatorHeight)
                                .clip(RoundedCornerShape(2.dp)),
                color = color,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {}
        )
        // The label comes from the level's own string resource.
        Text(
                text = stringResource(strength.labelRes),
                style = MaterialTheme.typography.labelSmall,
                color = color
        )
    }
}

/** The bar's filled fraction. */
internal fun evaluatePasswordStrength(strength: PasswordStrength) = strength.fraction
