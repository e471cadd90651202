/*
 * Supplies default or initial values for composition locals and remembered state, choosing the
 * branch by kind on each invoke call. Kinds 0 to 3 create a new object on every call, so a single
 * instance lasts only if the caller keeps it. Other kinds return fixed singletons, return null, or
 * call factory functions of app components. Kinds 7 to 9 throw instead of returning.
 */
package app.factory;

import runtime.StaticProvider;

import com.quaneno.app.ui.components.ChatComposerBarKt;
import com.quaneno.app.ui.components.CreditsChipKt;
import com.quaneno.app.ui.components.SendStopButtonKt;
import com.quaneno.app.ui.components.SmartExamTextKt;

import java.util.UUID;

import kotlin.KotlinNothingValueException;

public final class DefaultValueProvider implements functions.Action {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ListState(0, 0);
            case 1:
                // The animated value starts at 0.0F and uses the shared float mapper.
                return new indication.AlphaHolder(new animation.AnimatedValue(Float.valueOf(0.0F), animation.ListMapper.floatMapper, null, 12));
            case 2:
                return new flow.GridState(0, 0);
            case 3:
                // Each call returns a different random identifier.
                return UUID.randomUUID().toString();
            case 4:
                return core.Unit.INSTANCE;
            case 5:
                {
                    // These branches read the local's static field but return null regardless.
                    runtime.CompositionLocalInfo local = locals.HostLocals.local;
                    return null;
                }
            case 6:
                {
                    runtime.CompositionLocalInfo local = locals.DispatcherLocals.local;
                    return null;
                }
            case 7:
                {
                    // composeRuntimeError is called first with the message, and the throw after it
                    // makes sure the branch never returns normally.
                    runtime.ComposerErrors.composeRuntimeError("Unexpected call to default provider");
                    throw new KotlinNothingValueException();
                }
            // Kinds 8 and 9 fail with IllegalStateException, and the message names the missing
            // local.
            case 8:
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 9:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 10:
                {
                    StaticProvider local = painters.PainterDefaults.local;
                    return painters.EmptyPainter.INSTANCE;
                }
            case 11:
                return painters.DefaultPainter.INSTANCE;
            case 12:
                // Kinds 12 to 28 call create functions in ChatComposerBarKt, CreditsChipKt,
                // SendStopButtonKt and SmartExamTextKt.
                return ChatComposerBarKt.createDraftState();
            case 13:
                return ChatComposerBarKt.createMenuState();
            case 14:
                return ChatComposerBarKt.createFocusState();
            case 15:
                return CreditsChipKt.createCreditsState();
            case 16:
                return SendStopButtonKt.createButtonState();
            case 17:
                return SmartExamTextKt.createTextState();
            case 18:
                return SmartExamTextKt.createStyleState();
            case 19:
                return SmartExamTextKt.createLayoutState();
            case 20:
                return SmartExamTextKt.createSpanState();
            case 21:
                return SmartExamTextKt.createLinkState();
            case 22:
                return SmartExamTextKt.createMathState();
            case 23:
                return SmartExamTextKt.createTableState();
            case 24:
                return SmartExamTextKt.createImageState();
            case 25:
                return SmartExamTextKt.createCodeState();
            case 26:
                return SmartExamTextKt.createListState();
            case 27:
                return SmartExamTextKt.createQuoteState();
            case 28:
                return SmartExamTextKt.createHeadingState();
            // Every other kind, whether 29 and above or negative, yields createInlineState.
            default:
                return SmartExamTextKt.createInlineState();
        }
    }
}
