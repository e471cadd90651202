/*
 * Holds a static empty list-measure result and a helper that remembers a ListState across
 * recomposition and saved state. rememberListState keeps a StateInitializer in the composer's
 * remembered slot. It then passes that initializer, with a saver built around viewState, to
 * rememberSaveable.
 */
package app.factory;

import gestures.Orientation;

public abstract class ComposableDefaults {
    public static final ListMeasureResult defaultConfig;

    static {
        DefaultSpacer spacer = new DefaultSpacer();
        coroutines.CoroutineScope scope = builders.BuildersKt.createScope(dispatch.Dispatchers.empty);
        metrics.Density density = densities.BitmapMath.defaultDensity();
        long constraints = metrics.Constraints.create(0, 0, 0, 0, 15);
        // Built once at class load with no items, zero sizes and offsets, vertical orientation and
        // constraints created from all-zero limits.
        defaultConfig = new ListMeasureResult(null, 0, false, 0.0F, spacer, 0.0F, false, scope, density, constraints, collections.Empty.INSTANCE, 0, 0, 0, Orientation.Vertical, 0, 0);
    }

    public static final ListState rememberListState(lazylayout.ViewState viewState, runtime.ComposerImpl composer) {
        Object[] inputs = {viewState};
        saving.Callback saver = ListState.SAVER;
        saving.Callback listSaver = saving.RememberKt.saver(new SaverLambda(1), new ConstantAction(viewState, 3));
        // The non-short-circuit | makes both changedInt calls execute even when the first one
        // reports a change.
        boolean changed = composer.changedInt(0) | composer.changedInt(0);
        // Reuse the remembered initializer unless inputs changed or nothing was stored yet
        Object remembered = composer.rememberedValue();
        if (changed || remembered == runtime.ComposerKt.EMPTY) {
            remembered = new StateInitializer(viewState, 1);
            composer.updateRememberedValue(remembered);
        }
        // viewState is both the only input and part of the saver, so a different viewState leads
        // rememberSaveable to see changed inputs.
        return (ListState) saving.RememberKt.rememberSaveable(inputs, listSaver, (functions.Action) remembered, composer, 0);
    }
}
