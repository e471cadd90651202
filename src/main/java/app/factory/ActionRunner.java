/*
 * Dispatches one composable call per instance, choosing the branch by kind and feeding it the
 * stored target and index. Kinds 0 and 1 each render one lazy item: they find the interval that
 * holds index in the provider's slot list and run that interval's content with an index counted
 * from the interval's start. Kind 2 hands off to a recording-status row and returns that row's
 * result. Any other kind renders a LayoutBox with the stored modifier. The composer arrives as the
 * first argument and the changed flags as the second, boxed as an Integer.
 */
package app.factory;

import com.quaneno.app.ui.components.ComposerStatus;
import com.quaneno.app.ui.components.ComposerStatusAreaKt;

public final class ActionRunner implements functions.SuspendBlock2 {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * Fixes kind at 3, so invoke always takes the default LayoutBox branch; changed is not stored.
     */
    public ActionRunner(ui.Modifier target, int changed, int index) {
        kind = 3;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                {
                    ListItemProvider provider = (ListItemProvider) this.target;
                    runtime.Composer composer = (runtime.Composer) first;
                    int changed = (Integer) second;
                    // Only the low two bits count here: changed 6 gives 6 & 3 = 2, so shouldRun is
                    // false and forceFlag is 0, while changed 7 gives 3, so shouldRun is true and
                    // forceFlag is 1.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    runtime.ComposerImpl impl = (runtime.ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        input.SlotList slots = provider.content.slots;
                        int index = this.index;
                        lazylayout.Interval interval = slots.get(index);
                        // Turns the global index into the interval's own index: an interval
                        // starting at 10 with index 12 yields 2.
                        int localIndex = index - interval.startIndex;
                        ((KeyedContentSpec) interval.value).content.invoke(provider.itemScope, localIndex, impl, 0);
                    } else {
                        // When shouldExecute returns false, the rest of the group is skipped
                        // rather than composed.
                        impl.skipToGroupEnd();
                    }
                    return core.Unit.INSTANCE;
                }
            case 1:
                {
                    app.flow.LazyItemsImpl provider = (app.flow.LazyItemsImpl) this.target;
                    runtime.Composer composer = (runtime.Composer) first;
                    int changed = (Integer) second;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    runtime.ComposerImpl impl = (runtime.ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        input.SlotList slots = provider.content.slots;
                        int index = this.index;
                        lazylayout.Interval interval = slots.get(index);
                        int localIndex = index - interval.startIndex;
                        // Unlike kind 0, the grid item gets a fixed marker scope and fixed flags
                        // 6, not 0.
                        functions.ComposeLambda4 item = ((flow.ItemSlot) interval.value).item;
                        Integer boxedIndex = localIndex;
                        Integer flags = 6;
                        item.invoke(flow.ItemMarker.INSTANCE, boxedIndex, impl, flags);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return core.Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerStatus.Recording status = (ComposerStatus.Recording) this.target;
                    runtime.Composer composer = (runtime.Composer) first;
                    int changed = (Integer) second;
                    return ComposerStatusAreaKt.recordingStatusRowAt(status, this.index, composer, changed);
                }
            default:
                {
                    ui.Modifier modifier = (ui.Modifier) this.target;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).getClass();
                    basic.LayoutBox.render(modifier, composer, runtime.RecomposeUtils.updateChangedFlags(1), this.index);
                    return core.Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor. The target must match kind: a ListItemProvider for 0, an
     * app.flow.LazyItemsImpl for 1, a ComposerStatus.Recording for 2 and a ui.Modifier for any
     * other value, or invoke fails on the cast.
     */
    public ActionRunner(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
