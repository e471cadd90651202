/*
 * Turns a one-argument callback into a call of a stored two-argument action. Kind 0 splits an
 * IntPair into its two Integers. Any other kind passes the event state's current value, plus the
 * event value converted back through the float mapper. The action's own result is dropped, and
 * Unit is returned.
 */
package app.factory;

import animation.MapFunction;

public final class StateBinder implements functions.Action2 {
    public final int kind;
    public final functions.SuspendBlock2 action;

    public StateBinder(int kind, functions.SuspendBlock2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                {
                    IntPair pair = (IntPair) argument;
                    Integer first = pair.first;
                    Integer second = pair.second;
                    action.invoke(first, second);
                    break;
                }
            default:
                {
                    MapFunction mapper = animation.ListMapper.floatMapper;
                    animation.StateEvent event = (animation.StateEvent) argument;
                    Object value = event.state.getValue();
                    Object converted = mapper.convertBack.invoke(event.value);
                    action.invoke(value, converted);
                    break;
                }
        }
        return core.Unit.INSTANCE;
    }
}
