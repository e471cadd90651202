/*
 * Measures one lazy-list item at a time and wraps the result in a MeasuredItem. The constructor
 * fixes what is the same for every item: spacing, alignment, paddings, visual offset, state and
 * child constraints. measureItem adds what varies by index: the key and content type from the item
 * provider, the measured placeables, and the gap after the item. layoutInput is the same object as
 * measureScope, stored under a second name for measuring placeables.
 */
package app.factory;

import java.util.List;

public final class ItemMeasurer extends lazylayout.MeasureBase {
    public final lazylayout.LayoutInput measureScope;
    public final int itemCount;
    public final int spacing;
    public final ui.HorizontalAlignment horizontalAlignment;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final long visualOffset;
    public final ListState state;
    public final ListItemProvider itemProvider;
    public final lazylayout.LayoutInput layoutInput;
    public final long childConstraints;

    public ItemMeasurer(long constraints, ListItemProvider itemProvider, lazylayout.LayoutInput measureScope, int itemCount, int spacing, ui.HorizontalAlignment horizontalAlignment, int beforeContentPadding, int afterContentPadding, long visualOffset, ListState state) {
        this.measureScope = measureScope;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.horizontalAlignment = horizontalAlignment;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.visualOffset = visualOffset;
        this.state = state;
        super(0);
        this.itemProvider = itemProvider;
        layoutInput = measureScope;
        // Children keep the width limit and get an unbounded height
        childConstraints = metrics.Constraints.create(0, metrics.ConstraintsMath.maxWidth(constraints), 0, Integer.MAX_VALUE, 5);
    }

    /**
     * Placeables are measured with the constraints argument given by the caller, not with
     * childConstraints.
     */
    public final MeasuredItem measureItem(int index, long constraints) {
        ListItemProvider provider = this.itemProvider;
        Object key = provider.getKey(index);
        Object contentType = provider.content.getContentType(index);
        List placeables = measurePlaceables(layoutInput, index, constraints);
        // The last item gets no trailing gap: with itemCount 5, index 4 gets 0 and index 3 gets
        // spacing.
        int spacingAfter = index == itemCount - 1 ? 0 : spacing;
        // The layout direction is read from the measure scope on every call.
        metrics.LayoutDirection layoutDirection = measureScope.scope.getLayoutDirection();
        // slotInfo is read from the state on each call rather than captured in the constructor.
        lazylayout.SlotInfo slotInfo = this.state.slotInfo;
        ui.HorizontalAlignment horizontalAlignment = this.horizontalAlignment;
        int beforeContentPadding = this.beforeContentPadding;
        int afterContentPadding = this.afterContentPadding;
        long visualOffset = this.visualOffset;
        return new MeasuredItem(index, placeables, horizontalAlignment, layoutDirection, beforeContentPadding, afterContentPadding, spacingAfter, visualOffset, key, contentType, slotInfo, constraints);
    }
}
