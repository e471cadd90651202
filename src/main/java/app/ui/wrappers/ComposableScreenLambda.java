/*
 * Stores four captured arguments and one changed mask so a composable call can be replayed. invoke
 * takes the composer first and the changed value second, then uses caseIndex to forward the stored
 * arguments to one of ten targets. Case 6 calls a stored ComposableLambda. Two constructors fix
 * cases 4 and 9; the others take caseIndex from a caller, whose stored types must match that
 * case's casts.
 */
package app.ui.wrappers;

import androidx.lifecycle.ViewModelStoreOwner;

import runtime.Composer;
import runtime.RecomposeUtils;

import media.ChatImageSource;

import app.chat.ChatMessageComposables;
import com.quaneno.app.data.MessageDto;
import com.quaneno.app.data.ParsedExamData;
import com.quaneno.app.ui.components.TeacherPickerSheetKt;
import com.quaneno.app.ui.screens.ChatScreenEffectsKt;
import com.quaneno.app.ui.screens.ChatScreenOverlaysKt;
import com.quaneno.app.ui.screens.ExamScreenKt;

import java.util.List;
import java.util.Map;

import functions.Action;
import functions.Action2;
import functions.SuspendBlock2;

import toggle.ToggleContent;

import composables.ComposableLambda;

import uistate.RememberedState;

import images.ImageOrigin;
import images.ImageSpec;

import core.Unit;

import material.ClearConfirmDialogRestarter;
import material.DialogScaffold;
import material.ExamState;
import material.InputFieldState;
import material.RestartDialogs;
import material.TopBarState;

import icons.IconHolder;

import flows.StateStream;

public final class ComposableScreenLambda implements SuspendBlock2 {

    /**
     * Typed as Object and cast per case; a field's name does not follow argument position, e.g.
     * case 1 passes fourthArg third and thirdArg fourth.
     */
    public final Object firstArg, secondArg, thirdArg, fourthArg;
    public final int changedFlags;
    // Selects which composable call invoke() restarts.
    public final int caseIndex;

    public ComposableScreenLambda(final Object firstArg, final Object secondArg,
                                  final Object thirdArg, final Object fourthArg,
                                  final int changedFlags,
                                  int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Parameter order mirrors the argument order of ExamProgressBar in case 4, mask first, so
     * fourthArg arrives before secondArg.
     */
    public ComposableScreenLambda(final int changedFlags, final ParsedExamData firstArg, final Action2 fourthArg,
                                  final Map secondArg, final Action thirdArg) {
        this.caseIndex = 4;
        this.changedFlags = changedFlags;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Suits cases 1 and 2, which read a String from secondArg, an Action2 from fourthArg and an
     * Action from thirdArg.
     */
    public ComposableScreenLambda(final Object firstArg, final String secondArg,
                                  final Action2 fourthArg, final Action thirdArg,
                                  final int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Index 9 has no case label, so invoke reaches the default branch and calls IconHolder.show.
     */
    public ComposableScreenLambda(final ImageSpec firstArg, final ComposableLambda secondArg,
                                  final InputFieldState thirdArg, final ComposableLambda fourthArg,
                                  final int changedFlags) {
        caseIndex = 9;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object firstArgs, final Object secondArgs) {
        // Cases 1 to 4 forward the raw mask and the unboxed changed value, and return the callee's
        // result, so secondArgs must be a non-null Integer there. The other cases ignore
        // secondArgs, return Unit.INSTANCE, and set bit 0 before
        // RecomposeUtils.updateChangedFlags.
        switch (caseIndex) {
            case 0: ToggleContent.show((Boolean) firstArg, secondArg, (ViewModelStoreOwner) thirdArg, ((Action2) fourthArg), (Composer) firstArgs, RecomposeUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1: return TeacherPickerSheetKt.invokeTeacherPickerSheet((List) firstArg, (String) secondArg, (Action2) fourthArg, (Action) thirdArg, changedFlags, (Composer) firstArgs, (int) secondArgs);
            case 2: return ChatScreenEffectsKt.chatPickedTeacherEffectLambda((StateStream) firstArg, (String) this.secondArg, (Action2) this.fourthArg, ((Action) this.thirdArg), changedFlags, (Composer) firstArgs, (int) secondArgs);
            case 3: return ChatScreenOverlaysKt.restartImagePreviewOverlay((String) firstArg, (List) secondArg, ((Action) this.thirdArg), (Action) fourthArg, changedFlags, (Composer) firstArgs, (int) secondArgs);
            case 4: return ExamScreenKt.ExamProgressBar(changedFlags, (ParsedExamData) firstArg, ((Action2) fourthArg), ((Map) secondArg), ((Action) this.thirdArg), (Composer) firstArgs, (int) secondArgs);
            case 5: ChatMessageComposables.ChatImageMessage((MessageDto) firstArg, (String) secondArg, ((ChatImageSource) thirdArg), (Action) fourthArg, (Composer) firstArgs, RecomposeUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Here bit 0 is set after RecomposeUtils.updateChangedFlags rather than before, and
            // the stored lambda receives the other three fields as its leading arguments.
            case 6: ((ComposableLambda) firstArg).invoke(this.secondArg, this.thirdArg, this.fourthArg, (Composer) firstArgs, RecomposeUtils.updateChangedFlags(changedFlags) | 1);
                return Unit.INSTANCE;
            case 7: RestartDialogs.show((Action) firstArg, (RememberedState) secondArg, (ImageOrigin) thirdArg, ((ComposableLambda) fourthArg), (Composer) firstArgs, RecomposeUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 8: DialogScaffold.show((ClearConfirmDialogRestarter) firstArg, (TopBarState) secondArg, (ExamState) thirdArg, ((ComposableLambda) fourthArg), (Composer) firstArgs, RecomposeUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default: IconHolder.show((ImageSpec) firstArg, (ComposableLambda) secondArg, (InputFieldState) thirdArg, ((ComposableLambda) fourthArg), (Composer) firstArgs, RecomposeUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
