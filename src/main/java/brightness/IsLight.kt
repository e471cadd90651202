package brightness

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.luminance

/** Whether a colour scheme is a light one, judged by its background. */
fun ColorScheme.isLight(): Boolean = background.luminance() > 0.5f
