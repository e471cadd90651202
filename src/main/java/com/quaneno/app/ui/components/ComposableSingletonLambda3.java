/*
 * Routes a three-argument call to one of 30 fixed content functions, chosen by the integer kind
 * given at construction. The caller builds an instance with a kind, and each later call to b casts
 * its three Object arguments to the types that function expects and returns whatever it returns.
 * Kinds 0 to 28 each select their own case, and every other value, including negatives, falls to
 * the login screen's create-account button. Apart from the final kind field nothing is stored, so
 * repeated calls on one instance never affect each other.
 */
package com.quaneno.app.ui.components;

import app.flow.l_2;

import com.quaneno.app.ui.screens.ComposableSingletons$AccountScreenKt;
import com.quaneno.app.ui.screens.ComposableSingletons$BooksScreenKt;
import com.quaneno.app.ui.screens.ComposableSingletons$ChatScreenOverlaysKt;
import com.quaneno.app.ui.screens.ComposableSingletons$ContactUsScreenKt;
import com.quaneno.app.ui.screens.ComposableSingletons$CreditPlansScreenKt;
import com.quaneno.app.ui.screens.ComposableSingletons$ExamScreenHeaderKt;
import com.quaneno.app.ui.screens.ComposableSingletons$ExamScreenKt;
import com.quaneno.app.ui.screens.ComposableSingletons$ForgotPasswordScreenKt;
import com.quaneno.app.ui.screens.ComposableSingletons$HowToUseScreenKt;
import com.quaneno.app.ui.screens.ComposableSingletons$LoginScreenKt;

import y.x0_2;

/**
 * Implements ka.q_2 through its single method b, and the screen functions it reaches are grouped
 * in the switch by their source, so related kinds sit in consecutive numbers.
 */
public final class ComposableSingletonLambda3 implements ka.q_2 {

    // Selects which composable lambda body this instance runs.
    public final int kind;

    /**
     * No range check is made here: a kind outside 0 to 28 is accepted and later dispatches to the
     * default branch, so a mistyped kind silently renders the create-account button instead of
     * failing.
     */
    public ComposableSingletonLambda3(int kind) {
        this.kind = kind;
    }

    /**
     * Arguments arrive untyped, and each branch casts them, so a scope of the wrong type for the
     * chosen kind throws ClassCastException at the cast, before the target runs. The third
     * argument is cast to Integer and passed on boxed, so a null there is forwarded without
     * unboxing in this method.
     */
    @Override
    public final Object b(Object scopeObject, Object composerObject, Object changedObject) {
        // Dispatch depends on kind alone, and the numbers carry no meaning beyond the case each
        // one selects, so renumbering a case changes what every existing instance with that kind
        // shows.
        switch (this.kind) {
            // Kinds 0 and 1 select the consent modal's continue and cancel button contents, both
            // built on a y.f1_2 scope.
            case 0: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ConsentModalKt.continueButtonContent(scope, composer, changed);
            }
            case 1: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ConsentModalKt.cancelButtonContent(scope, composer, changed);
            }
            // Kinds 2 through 9 all belong to the account screen and all cast their scope to
            // y.f1_2, covering its redeem, cancel, delete and sign-out buttons, three dialog
            // buttons and an action label.
            case 2: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$AccountScreenKt.redeemButton(scope, composer, changed);
            }
            case 3: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$AccountScreenKt.cancelButton(scope, composer, changed);
            }
            case 4: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$AccountScreenKt.deleteAccountButton(scope, composer, changed);
            }
            case 5: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$AccountScreenKt.cancelDialogButton(scope, composer, changed);
            }
            case 6: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$AccountScreenKt.signOutButton(scope, composer, changed);
            }
            case 7: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$AccountScreenKt.confirmDialogButton(scope, composer, changed);
            }
            case 8: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$AccountScreenKt.dismissDialogButton(scope, composer, changed);
            }
            case 9: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$AccountScreenKt.actionButtonLabel(scope, composer, changed);
            }
            // Kind 10 is the first case whose scope is not y.f1_2: it casts to app.flow.l_2, while
            // kind 11 on the same books screen casts to a0.c_2, so the two header contents cannot
            // be swapped without changing what the caller passes.
            case 10: {
                l_2 itemScope = (l_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$BooksScreenKt.classesIntroHeaderContent(itemScope, composer, changed);
            }
            case 11: {
                a0.c_2 itemScope = (a0.c_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$BooksScreenKt.booksListHeaderContent(itemScope, composer, changed);
            }
            case 12: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ChatScreenOverlaysKt.voicePermissionAllowLabel(scope, composer, changed);
            }
            // Kinds 12 to 15 serve the chat screen overlays: an allow and not-now label pair for
            // the voice permission prompt, then a confirm and dismiss label pair.
            case 13: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ChatScreenOverlaysKt.voicePermissionNotNowLabel(scope, composer, changed);
            }
            case 14: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ChatScreenOverlaysKt.overlayConfirmLabel(scope, composer, changed);
            }
            case 15: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ChatScreenOverlaysKt.overlayDismissLabel(scope, composer, changed);
            }
            // Kinds 16 and 17 take an a0.c_2 scope like the books list header, whereas kind 18 on
            // the same contact screen takes y.f1_2, so the scope type is set per content function,
            // not per screen.
            case 16: {
                a0.c_2 itemScope = (a0.c_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ContactUsScreenKt.HeroCardSection(itemScope, composer, changed);
            }
            case 17: {
                a0.c_2 itemScope = (a0.c_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ContactUsScreenKt.ChatSectionHeader(itemScope, composer, changed);
            }
            case 18: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ContactUsScreenKt.AskButton(scope, composer, changed);
            }
            // Kind 19 is the only case that casts its scope to y.x0_2.
            case 19: {
                x0_2 scope = (x0_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$CreditPlansScreenKt.CreditPlansContent(scope, composer, changed);
            }
            // Kinds 20 to 23 cover the exam header's back label and the exam screen's
            // correct-answers text and both exit-dialog buttons.
            case 20: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ExamScreenHeaderKt.BackLabel(scope, composer, changed);
            }
            case 21: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ExamScreenKt.correctAnswersText(scope, composer, changed);
            }
            case 22: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ExamScreenKt.exitDialogContinue(scope, composer, changed);
            }
            case 23: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ExamScreenKt.exitDialogExit(scope, composer, changed);
            }
            // Kinds 24 and 25 are the forgot-password screen's reset-token and back texts.
            case 24: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ForgotPasswordScreenKt.resetTokenText(scope, composer, changed);
            }
            case 25: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$ForgotPasswordScreenKt.backText(scope, composer, changed);
            }
            // Kinds 26 to 28 are the how-to-use screen's hero card, modes section header and tip
            // footer, all on an a0.c_2 scope.
            case 26: {
                a0.c_2 itemScope = (a0.c_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$HowToUseScreenKt.heroCard(itemScope, composer, changed);
            }
            case 27: {
                a0.c_2 itemScope = (a0.c_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$HowToUseScreenKt.modesSectionHeader(itemScope, composer, changed);
            }
            case 28: {
                a0.c_2 itemScope = (a0.c_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$HowToUseScreenKt.tipFooter(itemScope, composer, changed);
            }
            // Reached for kind 29 and for every value outside 0 to 28: kind 42 or kind -1 both
            // render the login screen's create-account button, with the first argument cast to
            // y.f1_2.
            default: {
                y.f1_2 scope = (y.f1_2)scopeObject;
                c1.m_2 composer = (c1.m_2)composerObject;
                Integer changed = (Integer)changedObject;
                return ComposableSingletons$LoginScreenKt.createAccountButton(scope, composer, changed);
            }
        }
    }
}
