package mastery

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance

/** Badge colours of one mastery level: the badge's fill and the text on it. */
data class MasteryColors(val container: Color, val content: Color)

/**
 * The badge colours of a topic's mastery level (beginner, developing, good, very_good, excellent),
 * from red to blue; null or an unknown level (not started) takes the theme's neutral colours.
 */
@Composable
fun masteryLevelColors(level: String?): MasteryColors {
    val scheme = MaterialTheme.colorScheme
    val hue = when (level) {
        "beginner" -> Color(0xFFE53935)
        "developing" -> Color(0xFFFB8C00)
        "good" -> Color(0xFFF9A825)
        "very_good" -> Color(0xFF43A047)
        "excellent" -> Color(0xFF1E88E5)
        else -> return MasteryColors(scheme.surfaceVariant, scheme.onSurfaceVariant)
    }
    // On a dark surface the fill is stronger and the text lighter than the hue; on a light one the
    // text is darker, so it keeps its contrast on the tinted fill.
    val dark = scheme.surface.luminance() < 0.5f
    return if (dark) {
        MasteryColors(hue.copy(alpha = 0.3f), lerp(hue, Color.White, 0.45f))
    } else {
        MasteryColors(hue.copy(alpha = 0.16f), lerp(hue, Color.Black, 0.35f))
    }
}
