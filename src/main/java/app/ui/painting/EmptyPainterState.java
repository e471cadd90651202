/*
 * Stands for a painter state with nothing loaded; getPainter yields null.
 */
package app.ui.painting;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyPainterState implements PainterState {

    public static final EmptyPainterState EMPTY = new EmptyPainterState();

    @Override
    public final Painter getPainter() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is by type alone, so every instance equals EMPTY, and the fixed hashCode keeps
        // that consistent.
        if (this == other) {
            return true;
        } else if (!(other instanceof EmptyPainterState)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -1625786264;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
