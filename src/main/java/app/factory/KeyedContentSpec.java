/*
 * Holds one interval entry of lazy content: a key function, a content-type function and the
 * four-argument composable that renders an item. getKey returns key and getType returns valueKey.
 * key may be null when SlotBuilder gets no key. ActionRunner invokes content with the item scope,
 * the local index, the composer and flags 0.
 */
package app.factory;

public final class KeyedContentSpec implements androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent.Interval {
    public final kotlin.jvm.functions.Function1 key;
    public final kotlin.jvm.functions.Function1 valueKey;
    public final kotlin.jvm.functions.Function4 content;

    public KeyedContentSpec(kotlin.jvm.functions.Function1 key, kotlin.jvm.functions.Function1 valueKey, kotlin.jvm.functions.Function4 content) {
        this.key = key;
        this.valueKey = valueKey;
        this.content = content;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getType() {
        return valueKey;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getKey() {
        return key;
    }
}
