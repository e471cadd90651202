/*
 * Produces a value from a stored observable state on each invoke, with kind choosing how the value
 * is used. Kinds 0 and 1 build new slot or grid content from a stored content lambda, and kind 2
 * invokes a stored factory. Kinds 3 and 4 return the value as a list or a Boolean, and the rest
 * return NodeCoordinates, with kinds 5 to 7 refusing null. Each call reads the state again, so the
 * result follows its latest value.
 */
package app.factory;

import runtime.ObservableState;
import runtime.StateReader;

import java.util.List;

public final class StateValueProvider implements functions.Action {
    public final int kind;
    public final ObservableState state;

    public StateValueProvider(ObservableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A new SlotBuilder is made on each call, so the content lambda runs again each
                // time.
                return new SlotBuilder((functions.Action2) this.state.getValue());
            case 1:
                return new flow.GridContent((functions.Action2) this.state.getValue());
            case 2:
                return (lazylayout.ItemContentProvider) ((functions.Action) this.state.getValue()).invoke();
            case 3:
                {
                    StateReader reader = this.state;
                    // A null state gives null instead of throwing.
                    return reader != null ? (List) reader.getValue() : null;
                }
            case 4:
                {
                    Boolean value = (Boolean) this.state.getValue();
                    // Unboxing makes a null value throw NullPointerException before anything is
                    // returned.
                    value.booleanValue();
                    return value;
                }
            case 5:
                {
                    layout.NodeCoordinates value = (layout.NodeCoordinates) this.state.getValue();
                    // On null, Preconditions.illegalState is called with the message, and the
                    // assignment after it only gives the branch something to return.
                    if (value == null) {
                        preconditions.Preconditions.illegalState("Required value was null.");
                        layout.CoroutineIntrinsics.unreachable();
                        value = null;
                    }
                    return value;
                }
            case 6:
                {
                    layout.NodeCoordinates value = (layout.NodeCoordinates) this.state.getValue();
                    if (value == null) {
                        preconditions.Preconditions.illegalState("Required value was null.");
                        layout.CoroutineIntrinsics.unreachable();
                        value = null;
                    }
                    return value;
                }
            case 7:
                {
                    layout.NodeCoordinates value = (layout.NodeCoordinates) this.state.getValue();
                    if (value == null) {
                        preconditions.Preconditions.illegalState("Required value was null.");
                        layout.CoroutineIntrinsics.unreachable();
                        value = null;
                    }
                    return value;
                }
            default:
                // Unlike kinds 5 to 7, the default branch returns a null value as it is.
                return (layout.NodeCoordinates) this.state.getValue();
        }
    }
}
