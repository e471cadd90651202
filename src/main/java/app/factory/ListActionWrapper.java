/*
 * Runs one of three list actions on a single argument, chosen by kind. Kinds 0 and 1 start
 * prefetching from the stored list or grid state at the stored index. Any other kind inserts the
 * stored collection into the argument list at that index and returns the Boolean that addAll gives
 * back.
 */
package app.factory;

import java.util.Collection;
import java.util.List;

import gestures.ListPayload;

public final class ListActionWrapper implements functions.Action2 {
    public final int kind;
    public final int index;
    public final Object payload;

    /**
     * Fixes kind at 2, so invoke inserts payload into the list it receives.
     */
    public ListActionWrapper(int index, Collection payload) {
        kind = 2;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                {
                    ListState state = (ListState) this.payload;
                    lazylayout.ItemScope scope = (lazylayout.ItemScope) argument;
                    PrefetchPolicy prefetch = state.prefetch;
                    snapshots.ScopeHandle snapshot = snapshots.ScopeOps.current();
                    // The current snapshot and its read observer are fetched, and the snapshot is
                    // made current and then restored at once, so the prefetch call itself runs
                    // after the restore.
                    functions.Action2 observer = snapshot != null ? snapshot.getReadObserver() : null;
                    snapshots.ScopeOps.restore(snapshot, snapshots.ScopeOps.makeCurrent(snapshot), observer);
                    prefetch.onPrefetch(scope, index);
                    return core.Unit.INSTANCE;
                }
            case 1:
                {
                    flow.GridState state = (flow.GridState) this.payload;
                    lazylayout.ItemScope scope = (lazylayout.ItemScope) argument;
                    PrefetchSettings settings = state.prefetch;
                    snapshots.ScopeHandle snapshot = snapshots.ScopeOps.current();
                    functions.Action2 observer = snapshot != null ? snapshot.getReadObserver() : null;
                    snapshots.ScopeOps.restore(snapshot, snapshots.ScopeOps.makeCurrent(snapshot), observer);
                    settings.getClass();
                    // -1 means no count was given; two items are prefetched then
                    int count = scope.nestedCount;
                    if (count == -1) {
                        count = 2;
                    }
                    for (int i = 0; i < count; i++) {
                        scope.prefetch(index + i);
                    }
                    return core.Unit.INSTANCE;
                }
            default:
                {
                    Collection items = (Collection) this.payload;
                    // Items are inserted at position index, and an index below 0 or above the list
                    // size makes List.addAll throw IndexOutOfBoundsException.
                    return ((List) argument).addAll(index, items);
                }
        }
    }

    /**
     * source is stored as the payload and cast in invoke according to kind.
     */
    public ListActionWrapper(ListPayload source, int index, int kind) {
        this.kind = kind;
        payload = source;
        this.index = index;
    }
}
