/*
 * Pairs a ListPayload with an index as a layout element; it only stores the two values.
 */
package app.factory;

import gestures.ListPayload;

public final class IndexedSource implements ui.LayoutElement {
    public final int index;
    public final ListPayload source;

    public IndexedSource(ListPayload source, int index) {
        this.index = index;
        this.source = source;
    }
}
