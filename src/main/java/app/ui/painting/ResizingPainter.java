/*
 * Both sizing and drawing read the shared size source. getIntrinsicSize packs its width and height
 * into one long. onDraw scales the canvas, then feeds SizeUtils.toSize of the canvas transform
 * back through update.
 */
package app.ui.painting;

import sizing.SizeSource;

import painter.Painter;

import helpers.CanvasStateHelper;

import nodes.NodeDrawScope;

import canvas.CanvasWrapper;

import drawscope.CanvasScope;

import transform.ComposeCanvas;

import graphics.SizeUtils;

/**
 * A {@link Painter} that reports the {@link SizeSource}'s size as its intrinsic size and,
 * when drawing, scales the canvas so the source fills the draw area.
 */
public final class ResizingPainter extends Painter {

    public final SizeSource size;
    public ResizingPainter(SizeSource size) { this.size = size; }

    @Override
    public final long getIntrinsicSize() {
        SizeSource size = this.size;
        int sourceWidth = size.width();
        // A dimension of zero or less becomes NaN rather than 0.
        float width = sourceWidth > 0 ? (float) sourceWidth : Float.NaN;
        int sourceHeight = size.height();
        float height = sourceHeight > 0 ? (float) sourceHeight : Float.NaN;
        // Width goes in the high 32 bits and height in the low 32; the mask keeps a sign-extended
        // height from overwriting the width.
        return (long) Float.floatToRawIntBits(width) << 32 |
                ((long) Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    @Override
    public final void onDraw(NodeDrawScope drawScope) {
        CanvasScope drawContext = drawScope.drawContext;
        SizeSource size = this.size;

        int sourceWidth = size.width();
        float scaleX;
        // The scale is draw width over source width, e.g. 400 over a 200 source gives 2; an empty
        // source keeps 1 instead of an infinite scale.
        if (sourceWidth > 0)
            scaleX = Float.intBitsToFloat((int) (drawContext.size() >> 32)) /
                     sourceWidth;
        else
            scaleX = 1f;

        int sourceHeight = size.height();
        float scaleY;
        if (sourceHeight > 0)
            scaleY = Float.intBitsToFloat((int) (drawContext.size() & 0xFFFFFFFFL)) /
                     sourceHeight;
        else
            scaleY = 1f;

        CanvasWrapper canvas = drawContext.canvas;
        long saveCount = canvas.save();
        canvas.transform().flush();
        // The finally block restores the saved canvas even if update throws, so the scale about
        // the origin never reaches later drawing.
        try {
            ((ComposeCanvas) canvas.delegate).scale(scaleX, scaleY, 0L);
            size.update(SizeUtils.toSize(drawContext.canvas.transform()));
        } finally {
            CanvasStateHelper.restore(canvas, saveCount);
        }
    }
}
