/*
 * Packs up to five captured arguments and two changed masks so a composable call can be replayed
 * later. invoke receives the composer and a changed value, then uses caseIndex to forward the
 * stored arguments to one of six composable functions. Each constructor either fixes caseIndex or
 * takes it from the caller, and fills the fields in the order its target call needs. The casts in
 * invoke must match the stored types, or replay throws ClassCastException.
 */
package app.ui.painting;

import runtime.Composer;
import runtime.RecomposeUtils;

import com.quaneno.app.ui.components.ComposerStatus;
import com.quaneno.app.ui.components.ComposerStatusAreaKt;
import com.quaneno.app.ui.screens.LoginScreenKt;
import com.quaneno.app.ui.screens.TopicDetailContentKt;
import com.quaneno.app.ui.screens.TopicDetailScreenKt;
import com.quaneno.app.ui.viewmodels.LoginViewModel;
import com.quaneno.app.ui.viewmodels.ProgressViewModel;

import requests.PainterRequest;

import functions.Action;
import functions.Action2;
import functions.Callback3;
import functions.SuspendBlock2;

import display.UiState;

import uistate.RememberedState;
import uistate.ThemeState;

import core.Unit;
import core.ViewRef;

import material.AlertDialogs;
import material.AlertTitle;
import material.ExamSubmitCallback;

import graphics.ImageSupplier;

public final class ComposableContentLambda implements SuspendBlock2 {

    /**
     * Held as Object and cast per case; field names do not follow argument position, e.g. case 2
     * passes fifthArg as the second Action.
     */
    public final Object firstArg, secondArg, thirdArg, fourthArg, fifthArg;
    /**
     * changedFlags and changedFlags2 are the mask words forwarded with each call; any caseIndex
     * outside 0 to 4 falls to the dialog branch.
     */
    public final int caseIndex, changedFlags, changedFlags2;

    /**
     * Always selects case 2, storing values under the fields that the login screen call reads.
     */
    public ComposableContentLambda(final Action firstArg, final Action fifthArg,
                                   final Action thirdArg, final Action2 secondArg,
                                   final LoginViewModel fourthArg, final int changedFlags,
                                   final int changedFlags2) {
        caseIndex = 2;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The caller chooses caseIndex and must store values whose types match that branch's casts.
     */
    public ComposableContentLambda(final Object firstArg, final Object fifthArg,
                                   final ViewRef secondArg, final Object thirdArg,
                                   final Object fourthArg, final int changedFlags,
                                   final int changedFlags2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Types fourthArg as Action and fifthArg as RememberedState, the shapes cases 1 and 3 cast
     * them to.
     */
    public ComposableContentLambda(final Object firstArg, final Object secondArg,
                                   final Object thirdArg, final Action fourthArg,
                                   final RememberedState fifthArg, final int changedFlags,
                                   final int changedFlags2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Index 5 matches no case label, so invoke takes the default branch and shows the alert
     * dialog.
     */
    public ComposableContentLambda(final RememberedState fifth, final ImageSupplier firstArg,
                                   final AlertTitle secondArg, final ExamSubmitCallback thirdArg,
                                   final Callback3 fourthArg, final int changedFlags, final int changedFlags2) {
        caseIndex = 5;
        this.fifthArg = fifth;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Cases 1 to 4 pass the raw masks and the unboxed changed value, and return the callee's
        // result. Case 0 and default ignore changed, return Unit.INSTANCE, and set bit 0 before
        // RecomposeUtils.updateChangedFlags, so a stored 6 enters the update as 7.
        switch (caseIndex) {
            case 0: PainterContent.show((PainterRequest) firstArg, (RememberedState) fifthArg, (Action2) secondArg, (ThemeState) thirdArg, (UiState) fourthArg, (Composer) composer, RecomposeUtils.updateChangedFlags(changedFlags | 1), RecomposeUtils.updateChangedFlags(changedFlags2));
                return Unit.INSTANCE;
            // (int) changed unboxes, so changed must be a non-null Integer here and in cases 2 to
            // 4.
            case 1: return ComposerStatusAreaKt.composerStatusAreaAt((ComposerStatus) firstArg, ((Action) secondArg), ((Action) thirdArg), ((Action) fourthArg), ((RememberedState) fifthArg), changedFlags, changedFlags2, (Composer) composer, (int) changed);
            case 2: return LoginScreenKt.showLoginScreen((Action) firstArg, ((Action) fifthArg), ((Action) thirdArg), (Action2) secondArg, ((LoginViewModel) this.fourthArg), changedFlags, changedFlags2, (Composer) composer, (int) changed);
            case 3: return TopicDetailContentKt.invokeLightActionButton((String) firstArg, (String) secondArg, (String) thirdArg, (Action) fourthArg, (RememberedState) fifthArg, changedFlags, changedFlags2, (Composer) composer, (int) changed);
            case 4: return TopicDetailScreenKt.recomposeTopicDetailScreen((String) firstArg, ((Action) fifthArg), ((SuspendBlock2) this.secondArg), ((Callback3) thirdArg), ((ProgressViewModel) this.fourthArg), changedFlags, changedFlags2, (Composer) composer, (int) changed);
            // Unlike case 0, changedFlags2 is passed here without
            // RecomposeUtils.updateChangedFlags.
            default: AlertDialogs.show((RememberedState) fifthArg, (ImageSupplier) firstArg, (AlertTitle) secondArg, (ExamSubmitCallback) this.thirdArg, (Callback3) this.fourthArg, (Composer) composer, RecomposeUtils.updateChangedFlags(changedFlags | 1), changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
