/*
 * Holds a loaded painter together with the image result it came from, as the success form of a
 * painter state; equality and hashing use both values.
 */
package app.ui.painting;

import androidx.compose.ui.graphics.painter.Painter;

import coil.request.SuccessResult;

public final class SuccessPainterState implements PainterState {

    public final Painter painter;

    public final SuccessResult imageResult;

    public SuccessPainterState(Painter painter, SuccessResult imageResult) {

        this.painter = painter;
        this.imageResult = imageResult;
    }

    @Override
    public final Painter getPainter() {
        return painter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SuccessPainterState)) {
            return false;
        } else {
            SuccessPainterState state = (SuccessPainterState) other;
            Painter thisPainter = getPainter();
            Painter otherPainter = state.getPainter();
            SuccessResult thisResult = imageResult;
            SuccessResult otherResult = state.imageResult;
            // This painter and this result must be non-null, or equals throws
            // NullPointerException.
            return thisPainter.equals(otherPainter) && thisResult.equals(otherResult);
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same two values that equals compares, so equal states get equal hashes; it
        // also throws if either value is null.
        return 31 * getPainter().hashCode() + imageResult.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(painter=" + painter + ", result=" + imageResult + ")";
    }
}
