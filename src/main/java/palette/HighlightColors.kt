package palette

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** Container and content colours of highlighted items (the credits chip, the highlighted credit plan). */
@Composable
@ReadOnlyComposable
fun highlightContainerColor(): Color = MaterialTheme.colorScheme.tertiaryContainer

@Composable
@ReadOnlyComposable
fun onHighlightContainerColor(): Color = MaterialTheme.colorScheme.onTertiaryContainer
