/*
 * Works like the primary dispatcher but covers thirty further screen-content functions. A fixed
 * caseIndex picks one target, and each invoke passes the composer and Integer change mask straight
 * through and returns that target's result. Because caseIndex is final, an instance always calls
 * the same function.
 */
package com.quaneno.app.ui.screens;

public final class ComposableSingletonsSecondaryDispatcher implements ka.p_2 {
    /**
     * Values 0 through 28 pick the explicit cases, and anything else, such as 29 or -1, reaches
     * teacherPickerTitle.
     */
    public final int caseIndex;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts run before the switch, so a wrong-typed p1 or a null p2 throws whichever case
        // is selected.
        c1.m_2 composer = (c1.m_2)p1;
        int changed = (Integer)p2;
        // Cases are grouped by screen: 0–3 login, 4–5 mode info, 6 progress dashboard content,
        // 7–10 progress dashboard screen, 11–12 progress info, 13–14 recent chat, 15–17 referral,
        // 18–21 register, 22–26 reset-password-code, 27–28 reset password, and the default teacher
        // picker. Several names repeat across classes, for example emailLabel at 18 and 22, so
        // only the index identifies the target.
        switch (this.caseIndex) {
            case 0:
                return ComposableSingletons$LoginScreenKt.loginEmailLabel(composer, changed);
            case 1:
                return ComposableSingletons$LoginScreenKt.passwordLabel(composer, changed);
            case 2:
                return ComposableSingletons$LoginScreenKt.languageLabel(composer, changed);
            case 3:
                return ComposableSingletons$LoginScreenKt.languageLabelEn(composer, changed);
            case 4:
                return ComposableSingletons$ModeInfoScreenKt.ModeInfoTitleBar(composer, changed);
            case 5:
                return ComposableSingletons$ModeInfoScreenKt.ModeInfoBackIcon(composer, changed);
            case 6:
                return ComposableSingletons$ProgressDashboardContentKt.InactiveStatusText(composer, changed);
            case 7:
                return ComposableSingletons$ProgressDashboardScreenKt.CancelEditIcon(composer, changed);
            case 8:
                return ComposableSingletons$ProgressDashboardScreenKt.BackNavigationIcon(composer, changed);
            case 9:
                return ComposableSingletons$ProgressDashboardScreenKt.ProgressInfoIcon(composer, changed);
            case 10:
                return ComposableSingletons$ProgressDashboardScreenKt.EditIconContent(composer, changed);
            case 11:
                return ComposableSingletons$ProgressInfoScreenKt.progressInfoTitleContent(composer, changed);
            case 12:
                return ComposableSingletons$ProgressInfoScreenKt.progressInfoBackContent(composer, changed);
            case 13:
                return ComposableSingletons$RecentChatScreenKt.recentChatTitleContent(composer, changed);
            case 14:
                return ComposableSingletons$RecentChatScreenKt.recentChatBackContent(composer, changed);
            case 15:
                return ComposableSingletons$ReferralScreenKt.referralTitleContent(composer, changed);
            case 16:
                return ComposableSingletons$ReferralScreenKt.referralBackContent(composer, changed);
            case 17:
                return ComposableSingletons$ReferralScreenKt.referralHighlightContent(composer, changed);
            case 18:
                return ComposableSingletons$RegisterScreenKt.emailLabel(composer, changed);
            case 19:
                return ComposableSingletons$RegisterScreenKt.usernameLabel(composer, changed);
            case 20:
                return ComposableSingletons$RegisterScreenKt.passwordMinLabel(composer, changed);
            case 21:
                return ComposableSingletons$RegisterScreenKt.confirmPasswordLabel(composer, changed);
            case 22:
                return ComposableSingletons$ResetPasswordCodeScreenKt.emailLabel(composer, changed);
            case 23:
                return ComposableSingletons$ResetPasswordCodeScreenKt.codeLabel(composer, changed);
            case 24:
                return ComposableSingletons$ResetPasswordCodeScreenKt.codePlaceholder(composer, changed);
            case 25:
                return ComposableSingletons$ResetPasswordCodeScreenKt.newPasswordLabel(composer, changed);
            case 26:
                return ComposableSingletons$ResetPasswordCodeScreenKt.confirmPasswordLabel(composer, changed);
            case 27:
                return ComposableSingletons$ResetPasswordScreenKt.resetTokenLabel(composer, changed);
            case 28:
                return ComposableSingletons$ResetPasswordScreenKt.newPasswordLabel(composer, changed);
            default:
                return ComposableSingletons$TeacherPickerScreenKt.teacherPickerTitle(composer, changed);
        }
    }

    /**
     * No range check is made, so an index outside 0–28 silently resolves to the default case.
     */
    public ComposableSingletonsSecondaryDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
