/*
 * Adapts a stored target, an extra object and an int code into a composable callback that takes a
 * composer and boxed changed flags. invoke switches on kind. Kinds 0 to 4 forward to item
 * providers, or to provide and provideAll for composition-local values. Kinds 5 to 12 call restart
 * functions of app screens and components and return their result. The remaining kinds render
 * text, dialogs, lambdas or duration state. Most render branches ignore the incoming flags and
 * build new ones from code.
 */
package app.factory;

import runtime.ProvidedValue;

import com.quaneno.app.data.ConfigResponse;
import com.quaneno.app.data.RecentChatSessionDto;
import com.quaneno.app.ui.components.AppOverflowAction;
import com.quaneno.app.ui.components.AppOverflowActionGroup;
import com.quaneno.app.ui.components.AppOverflowMenuKt;
import com.quaneno.app.ui.components.ChatComposerBarKt;
import com.quaneno.app.ui.components.ComposerStatus;
import com.quaneno.app.ui.components.ComposerStatusAreaKt;
import com.quaneno.app.ui.screens.BooksScreenCardsKt;
import com.quaneno.app.ui.screens.ChatScreenScaffoldKt;
import com.quaneno.app.ui.screens.ClassGroup;
import com.quaneno.app.ui.screens.RecentChatScreenKt;

import java.util.List;

import animation.DurationState;

import material.AlertDialogKt;
import material.ContentHolder;
import material.DialogState;
import material.TextComposable;

public final class ComposeLambdaAdapter implements functions.SuspendBlock2 {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object extra;

    /**
     * Fixes kind at 16, the dialog branch, with the DialogState as target and the modifier as
     * extra.
     */
    public ComposeLambdaAdapter(DialogState target, ui.Modifier extra, int code) {
        kind = 16;
        composables.ComposableLambda content = ContentHolder.content;
        this.target = target;
        this.extra = extra;
        this.code = code;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        core.Unit unit = core.Unit.INSTANCE;
        int code = this.code;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ListItemProvider provider = (ListItemProvider) target;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).getClass();
                    provider.item(code, extra, composer, runtime.RecomposeUtils.updateChangedFlags(1));
                    return unit;
                }
            case 1:
                {
                    app.flow.LazyItemsImpl provider = (app.flow.LazyItemsImpl) target;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).getClass();
                    provider.item(code, extra, composer, runtime.RecomposeUtils.updateChangedFlags(1));
                    return unit;
                }
            case 2:
                {
                    lazylayout.ItemContentProvider provider = (lazylayout.ItemContentProvider) target;
                    runtime.Composer composer = (runtime.Composer) first;
                    int changed = (Integer) second;
                    // changed 2 or 6 gives shouldRun false, and 1 or 3 gives true; forceFlag is
                    // the low bit, and both go to shouldExecute before the content runs with flags
                    // 0.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    runtime.ComposerImpl impl = (runtime.ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        provider.content(code, extra, impl, 0);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    ProvidedValue[] values = (ProvidedValue[]) target;
                    functions.SuspendBlock2 content = (functions.SuspendBlock2) extra;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).getClass();
                    // ORing 1 into code before updateChangedFlags sets its low bit: code 6 becomes
                    // 7, and code 7 stays 7.
                    runtime.RecomposeUtils.provideAll(values, content, composer, runtime.RecomposeUtils.updateChangedFlags(code | 1));
                    return unit;
                }
            case 4:
                {
                    ProvidedValue value = (ProvidedValue) target;
                    functions.SuspendBlock2 content = (functions.SuspendBlock2) extra;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).intValue();
                    // Follows the same flag rule as provideAll, but for a single provided value.
                    runtime.RecomposeUtils.provide(value, content, composer, runtime.RecomposeUtils.updateChangedFlags(code | 1));
                    return unit;
                }
            case 5:
                // The restart branches pass the raw composer and boxed flags through unchanged and
                // return whatever the callee returns, so invoke's result here is the callee's.
                return AppOverflowMenuKt.overflowActionRestart((AppOverflowAction) target, (functions.Action) extra, code, (runtime.Composer) first, (Integer) second);
            case 6:
                return AppOverflowMenuKt.overflowGroupRestart((AppOverflowActionGroup) target, (functions.Action) extra, code, (runtime.Composer) first, (Integer) second);
            case 7:
                return ChatComposerBarKt.composerFieldRestart((String) target, code, (styling.TextStyling) extra, (runtime.Composer) first, (Integer) second);
            case 8:
                return ComposerStatusAreaKt.lowCreditsStatusRestart((ComposerStatus.LowCredits) target, (functions.Action) extra, code, (runtime.Composer) first, (Integer) second);
            case 9:
                return BooksScreenCardsKt.classGroupCardRestart((ClassGroup) target, (functions.Action) extra, code, (runtime.Composer) first, (Integer) second);
            case 10:
                return BooksScreenCardsKt.configCardRestart((ConfigResponse) target, (functions.Action) extra, code, (runtime.Composer) first, (Integer) second);
            case 11:
                return ChatScreenScaffoldKt.titleRestart((String) target, (functions.Action) extra, code, (runtime.Composer) first, (Integer) second);
            case 12:
                return RecentChatScreenKt.sessionRowRestart((RecentChatSessionDto) target, (functions.Action) extra, code, (runtime.Composer) first, (Integer) second);
            case 13:
                {
                    styling.StyledText text = (styling.StyledText) target;
                    List list = (List) extra;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).intValue();
                    // Renders the styled text together with extra as its list, using code with the
                    // low bit set.
                    basic.InlineContentText.render(text, list, composer, runtime.RecomposeUtils.updateChangedFlags(code | 1));
                    return unit;
                }
            case 14:
                {
                    composables.ComposableLambda lambda = (composables.ComposableLambda) target;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).getClass();
                    // Here the low bit is set after updateChangedFlags, not before, so the flags
                    // passed always have bit 0 set whatever updateChangedFlags returns.
                    lambda.call(extra, composer, runtime.RecomposeUtils.updateChangedFlags(code) | 1);
                    return unit;
                }
            case 15:
                {
                    DurationState state = (DurationState) target;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).intValue();
                    // extra goes to the duration state's render as its first argument.
                    state.render(extra, composer, runtime.RecomposeUtils.updateChangedFlags(code | 1));
                    return unit;
                }
            case 16:
                {
                    DialogState state = (DialogState) target;
                    ui.Modifier modifier = (ui.Modifier) extra;
                    composables.ComposableLambda content = ContentHolder.content;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).getClass();
                    AlertDialogKt.dialog(state, modifier, composer, runtime.RecomposeUtils.updateChangedFlags(code | 1));
                    return unit;
                }
            default:
                {
                    // Every kind not listed above, including 17 and beyond, renders text with
                    // target as the style and extra as the composable content.
                    styling.TextStyling style = (styling.TextStyling) target;
                    composables.ComposableLambda content = (composables.ComposableLambda) extra;
                    runtime.Composer composer = (runtime.Composer) first;
                    ((Integer) second).getClass();
                    TextComposable.text(style, content, composer, runtime.RecomposeUtils.updateChangedFlags(code | 1));
                    return unit;
                }
        }
    }

    /**
     * Takes code before extra; kind is used exactly as given.
     */
    public ComposeLambdaAdapter(Object target, int code, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.extra = extra;
    }

    /**
     * Sets the same four fields as the constructor before it, with extra before code; only the
     * parameter order differs.
     */
    public ComposeLambdaAdapter(Object target, Object extra, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.code = code;
    }

    /**
     * changed is accepted but not stored, and whichever kind is passed selects the branch in
     * invoke.
     */
    public ComposeLambdaAdapter(lazylayout.ItemContentProvider target, int code, Object extra, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.extra = extra;
    }
}
