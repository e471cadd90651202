/*
 * Maps a fixed caseIndex to one of thirty content functions spread across several
 * ComposableSingletons classes, so one class can act as many different two-argument callbacks.
 * When invoke is called with a composer and an Integer change mask, both are passed unchanged to
 * the chosen function and its result is returned. Each instance serves a single case for its whole
 * life, because caseIndex is final and set only in the constructor.
 */
package com.quaneno.app.ui.screens;

public final class ComposableSingletonsPrimaryDispatcher implements ka.p_2 {
    /**
     * Selects the target. Values 0 through 28 map to the explicit cases, and any other value,
     * including 29, negative numbers and larger numbers, reaches the how-to-use backIcon.
     */
    public final int caseIndex;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be castable to c1.m_2 and p2 must be a non-null Integer. Otherwise the cast or
        // the unboxing throws before any target runs.
        c1.m_2 composer = (c1.m_2)p1;
        int changed = (Integer)p2;
        // Cases are grouped by screen in ascending order: 0–3 account, 4 book cards, 5 books, 6–8
        // chat overlays, 9–11 chat scaffold, 12–15 contact us, 16–17 credit plans, 18 exam
        // question, 19–21 exam header, 22–26 exam screen, 27 forgot password, and 28 onward
        // how-to-use. Inserting a case shifts every later index, so callers that pass fixed
        // numbers must change with it.
        switch (this.caseIndex) {
            case 0:
                return ComposableSingletons$AccountScreenKt.signOutTitle(composer, changed);
            case 1:
                return ComposableSingletons$AccountScreenKt.passwordLabel(composer, changed);
            case 2:
                return ComposableSingletons$AccountScreenKt.styleDisabled(composer, changed);
            case 3:
                return ComposableSingletons$AccountScreenKt.deleteAccountTitle(composer, changed);
            case 4:
                return ComposableSingletons$BooksScreenCardsKt.booksCardsContent(composer, changed);
            case 5:
                return ComposableSingletons$BooksScreenKt.backToClassesButton(composer, changed);
            case 6:
                return ComposableSingletons$ChatScreenOverlaysKt.voicePermissionTitleText(composer, changed);
            case 7:
                return ComposableSingletons$ChatScreenOverlaysKt.voicePermissionBodyText(composer, changed);
            case 8:
                return ComposableSingletons$ChatScreenOverlaysKt.clearChatTitleText(composer, changed);
            case 9:
                return ComposableSingletons$ChatScreenScaffoldKt.backButtonIcon(composer, changed);
            case 10:
                return ComposableSingletons$ChatScreenScaffoldKt.notebookHeaderIcon(composer, changed);
            case 11:
                return ComposableSingletons$ChatScreenScaffoldKt.unlabeledNavIcon(composer, changed);
            case 12:
                return ComposableSingletons$ContactUsScreenKt.ContactUsTitle(composer, changed);
            case 13:
                // Two targets share the name BackButton, this one and the one at case 17. They
                // live in different classes, so the index, not the name, tells them apart.
                return ComposableSingletons$ContactUsScreenKt.BackButton(composer, changed);
            case 14:
                return ComposableSingletons$ContactUsScreenKt.ComingSoonBadge(composer, changed);
            case 15:
                return ComposableSingletons$ContactUsScreenKt.AskBody(composer, changed);
            case 16:
                return ComposableSingletons$CreditPlansScreenKt.CreditPlansTitle(composer, changed);
            case 17:
                return ComposableSingletons$CreditPlansScreenKt.BackButton(composer, changed);
            case 18:
                return ComposableSingletons$ExamQuestionContentKt.FillBlankPlaceholder(composer, changed);
            case 19:
                return ComposableSingletons$ExamScreenHeaderKt.ScreenTitle(composer, changed);
            case 20:
                return ComposableSingletons$ExamScreenHeaderKt.BackIcon(composer, changed);
            case 21:
                return ComposableSingletons$ExamScreenHeaderKt.SubmittedBanner(composer, changed);
            case 22:
                return ComposableSingletons$ExamScreenKt.examTitle(composer, changed);
            case 23:
                return ComposableSingletons$ExamScreenKt.backNavIcon(composer, changed);
            case 24:
                return ComposableSingletons$ExamScreenKt.correctAnswersButton(composer, changed);
            case 25:
                return ComposableSingletons$ExamScreenKt.exitDialogTitle(composer, changed);
            case 26:
                return ComposableSingletons$ExamScreenKt.exitDialogMessage(composer, changed);
            case 27:
                return ComposableSingletons$ForgotPasswordScreenKt.emailLabel(composer, changed);
            case 28:
                return ComposableSingletons$HowToUseScreenKt.howToUseTitle(composer, changed);
            default:
                return ComposableSingletons$HowToUseScreenKt.backIcon(composer, changed);
        }
    }

    /**
     * Any int is accepted without a range check, and an out-of-range value selects the default
     * target.
     */
    public ComposableSingletonsPrimaryDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
