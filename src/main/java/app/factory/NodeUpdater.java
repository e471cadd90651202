/*
 * Places measured items during layout: kind 0 handles list items and any other kind handles grid
 * items. invoke marks the placement scope as placing, places each entry of items in order and then
 * each entry of extraItems, clears the flag, and finally reads trigger. Because both lists are
 * placed in one pass, extra items are always placed after the main ones.
 */
package app.factory;

import runtime.ObservableState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import layout.Key;

public final class NodeUpdater implements functions.Action2 {
    public final int kind;
    public final ObservableState trigger;
    public final ArrayList items;
    public final Object extraItems;

    /**
     * flag is accepted but not stored. extraItems must be a List, because invoke casts it to both
     * Collection and List.
     */
    public NodeUpdater(ObservableState trigger, ArrayList items, List extraItems, boolean flag, int kind) {
        this.kind = kind;
        this.trigger = trigger;
        this.items = items;
        this.extraItems = extraItems;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Key scope = (Key) argument;
        switch (kind) {
            case 0:
                {
                    // placing stays true across both loops, so every place call sees it set.
                    scope.placing = true;
                    ArrayList items = this.items;
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        ((MeasuredItem) items.get(i)).place(scope);
                    }
                    Object extraItems = this.extraItems;
                    int extraSize = ((Collection) extraItems).size();
                    for (int i = 0; i < extraSize; i++) {
                        ((MeasuredItem) ((List) extraItems).get(i)).place(scope);
                    }
                    scope.placing = false;
                    // The trigger's value is read after placement and then discarded.
                    trigger.getValue();
                    break;
                }
            default:
                {
                    scope.placing = true;
                    ArrayList items = this.items;
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        ((flow.MeasuredGridItem) items.get(i)).place(scope);
                    }
                    Object extraItems = this.extraItems;
                    int extraSize = ((Collection) extraItems).size();
                    for (int i = 0; i < extraSize; i++) {
                        ((flow.MeasuredGridItem) ((List) extraItems).get(i)).place(scope);
                    }
                    scope.placing = false;
                    trigger.getValue();
                    break;
                }
        }
        return core.Unit.INSTANCE;
    }
}
