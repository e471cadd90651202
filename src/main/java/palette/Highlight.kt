package palette

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The container colour of highlighted items (the featured credit plan, the credits chip), and the colour of what is drawn on it. */
@Composable
fun highlightContainerColor(): Color = MaterialTheme.colorScheme.primaryContainer

@Composable
fun onHighlightContainerColor(): Color = MaterialTheme.colorScheme.onPrimaryContainer
