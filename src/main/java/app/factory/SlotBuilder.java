/*
 * Collects lazy-content slots by running a content lambda against itself during construction. Each
 * add call appends a KeyedContentSpec to the slot list along with an item count, and getSlots
 * exposes that list.
 */
package app.factory;

public final class SlotBuilder extends lazylayout.SlotScope implements SlotOwner {
    /**
     * This initializer runs before the constructor body, so the list already exists when content
     * adds to it.
     */
    public final input.SlotList slots = new input.SlotList();

    public SlotBuilder(functions.Action2 content) {
        content.invoke(this);
    }

    @Override
    public final input.SlotList getSlots() {
        return slots;
    }

    public final void addKeyedContent(Object key, Object valueKey, functions.Callback3 content) {
        // A null key gives a spec with no key function, while the content type always gets one.
        // The content is wrapped in ContentRenderer kind 0 and added as a single item.
        ConstantAction keyFactory = key != null ? new ConstantAction(key, 0) : null;
        ConstantAction valueKeyFactory = new ConstantAction(valueKey, 0);
        ContentRenderer renderer = new ContentRenderer(content, 0);
        composables.ComposableLambda lambda = new composables.ComposableLambda(-857469575, renderer, true);
        KeyedContentSpec spec = new KeyedContentSpec(keyFactory, valueKeyFactory, lambda);
        slots.add(1, spec);
    }

    public final void addSlot(int count, functions.Action2 key, functions.Action2 valueKey, functions.ComposeLambda4 content) {
        KeyedContentSpec spec = new KeyedContentSpec(key, valueKey, content);
        slots.add(count, spec);
    }
}
