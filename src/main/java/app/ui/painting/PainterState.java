/*
 * Exposes the current painter of a load state; the empty state returns null.
 */
package app.ui.painting;

import androidx.compose.ui.graphics.painter.Painter;

public interface PainterState {

    Painter getPainter();
}
