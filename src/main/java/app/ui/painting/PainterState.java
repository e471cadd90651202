package app.ui.painting;

import painter.Painter;

/**
 * Implementations may return null from getPainter, as EmptyPainterState does.
 */
public interface PainterState {

    Painter getPainter();
}
