/*
 * Wraps a stored target as a four-argument callback whose branch is chosen by kind. Kinds 0 and 1
 * run item content for a list or a grid item scope. They first use the changed flags, and the
 * composer if needed, to decide whether the scope changed and whether to run at all. Any other
 * kind resolves a Typeface through the target loader's font resolver, reading family, weight,
 * style and synthesis from the four arguments.
 */
package app.factory;

import android.graphics.Typeface;

public final class ContentRenderer implements functions.ComposeLambda4 {
    public final int kind;
    public final Object target;

    public ContentRenderer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.kind) {
            case 0:
                {
                    functions.Callback3 content = (functions.Callback3) this.target;
                    ListItemScope scope = (ListItemScope) first;
                    ((Integer) second).intValue();
                    runtime.Composer composer = (runtime.Composer) third;
                    int changed = (Integer) fourth;
                    // When bits 1 and 2 (mask 6) are both clear, the composer is asked: 4 is ORed
                    // in if changed(scope) returns true, otherwise 2.
                    if ((changed & 6) == 0) {
                        changed |= ((runtime.ComposerImpl) composer).changed(scope) ? 4 : 2;
                    }
                    // shouldRun is false only when bits 0x80 and 0x02 are set and bit 0x01 is
                    // clear: changed 0x82 gives 130, while 0x84 gives 128 and 0x83 gives 131, both
                    // of which run.
                    boolean shouldRun = (changed & 0x83) != 130;
                    int forceFlag = changed & 1;
                    runtime.ComposerImpl impl = (runtime.ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        // Only bits 1 to 3 reach the content: changed 0x86 is passed on as 6.
                        content.call(scope, impl, changed & 0xe);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return core.Unit.INSTANCE;
                }
            case 1:
                {
                    functions.Callback3 content = (functions.Callback3) this.target;
                    flow.GridItemScope scope = (flow.GridItemScope) first;
                    ((Integer) second).intValue();
                    runtime.Composer composer = (runtime.Composer) third;
                    int changed = (Integer) fourth;
                    if ((changed & 6) == 0) {
                        changed |= ((runtime.ComposerImpl) composer).changed(scope) ? 4 : 2;
                    }
                    // Uses the same flag arithmetic as the list branch, applied to a grid item
                    // scope.
                    boolean shouldRun = (changed & 0x83) != 130;
                    int forceFlag = changed & 1;
                    runtime.ComposerImpl impl = (runtime.ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        content.call(scope, impl, changed & 0xe);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return core.Unit.INSTANCE;
                }
            default:
                {
                    fontloading.TypefaceLoader loader = (fontloading.TypefaceLoader) this.target;
                    fonts.FontMatchSpec family = (fonts.FontMatchSpec) first;
                    fonts.FontWeightSpec weight = (fonts.FontWeightSpec) second;
                    fonts.FontStyleSpec style = (fonts.FontStyleSpec) third;
                    fonts.TextInput synthesis = (fonts.TextInput) fourth;
                    fonts.FontResolver resolver = loader.resolver;
                    int styleValue = style.value;
                    int synthesisValue = synthesis.value;
                    // Style and synthesis are passed as their int values, while family and weight
                    // are passed as objects.
                    fonts.FontResult result = ((fonts.FontResolverImpl) resolver).resolve(family, weight, styleValue, synthesisValue);
                    Typeface typeface;
                    if (!(result instanceof fonts.FontResult)) {
                        // A new CacheEntry holding result becomes the head of loader.cache, with
                        // the previous head as its second argument, and the new entry's value is
                        // cast to Typeface.
                        Object cached = (loader.cache = new caching.CacheEntry(result, loader.cache)).value;
                        cached.getClass();
                        typeface = (Typeface) cached;
                    } else {
                        Object value = result.value;
                        // getClass throws NullPointerException on a null resolved value before the
                        // cast is reached.
                        value.getClass();
                        typeface = (Typeface) value;
                    }
                    return typeface;
                }
        }
    }
}
