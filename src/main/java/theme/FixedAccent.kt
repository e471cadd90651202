package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

/** The recording accent: the scheme's fixed tertiary colour (AppTheme fills the fixed roles from the system on Android 14 and later). */
val FixedAccent: Color
    @Composable
    @ReadOnlyComposable
    get() = MaterialTheme.colorScheme.tertiaryFixedDim

/** True when the scheme carries a fixed tertiary colour to use as FixedAccent. */
fun hasFixedAccent(scheme: ColorScheme): Boolean = scheme.tertiaryFixedDim.isSpecified
