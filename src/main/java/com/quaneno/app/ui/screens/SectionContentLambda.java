/*
 * Wraps a single captured Action and routes it to one of twenty-nine screen-slot functions chosen
 * by mode. Mode 0 is a vertical-drag handler that receives drag details and a Float. Every other
 * mode renders a composable, such as a title, button, top bar or indicator, and receives a
 * composer and an integer. Each branch returns the callee's result directly, without wrapping it.
 */
package com.quaneno.app.ui.screens;

import runtime.Composer;
import callbacks.Action;
import callbacks.SuspendBlock2;
import gestures.DragDetails;

public final class SectionContentLambda implements SuspendBlock2 {
    // Selects which screen slot this instance renders with the captured action.
    public final int mode;
    /**
     * This is the one value shared by all modes, and it is always passed to the callee as the
     * first argument, with each callee deciding how to use it.
     */
    public final Action content;

    /**
     * The mode is stored unchecked, so a value above 27 or below 0 falls through to the loading
     * indicator.
     */
    public SectionContentLambda(Action content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                // Only this mode treats the arguments as drag data, so o1 must be a DragDetails
                // and o2 must be a Float, or the casts throw.
                return ChatScreenScaffoldKt$CollapsedComposerButton$1$1.onVerticalDrag(content, (DragDetails) o1, (Float) o2);
            case 1:
                // From this case on, o1 must be a Composer and o2 must be an Integer.
                return AccountScreenKt.topBar(content, (Composer) o1, (Integer) o2);
            case 2:
                return AccountScreenKt.navigationIcon(content, (Composer) o1, (Integer) o2);
            case 3:
                return ChatScreenOverlaysKt.primaryButton(content, (Composer) o1, (Integer) o2);
            case 4:
                return ChatScreenOverlaysKt.selectButton(content, (Composer) o1, (Integer) o2);
            // Callee names repeat across screens, so the mode number selects the function, not the
            // name. For example, topBar in modes 1 and 16 and backButton in modes 12, 17 and 25
            // each come from different screen files.
            case 5: return ChatScreenOverlaysKt.dismissButton(content, (Composer) o1, (Integer) o2);
            case 6:
                return ChatScreenOverlaysKt.closeButton(content, (Composer) o1, (Integer) o2);
            case 7:
                return ChatScreenScaffoldKt.collapseButton(content, (Composer) o1, (Integer) o2);
            case 8:
                return ContactUsScreenKt.titleBar(content, (Composer) o1, (Integer) o2);
            case 9:
                return ContactUsScreenKt.contactButton(content, (Composer) o1, (Integer) o2);
            case 10:
                return CreditPlansScreenKt.planTitle(content, (Composer) o1, (Integer) o2);
            case 11:
                return CreditPlansScreenKt.planButton(content, (Composer) o1, (Integer) o2);
            case 12:
                return ExamScreenHeaderKt.backButton(content, (Composer) o1, (Integer) o2);
            case 13:
                return ExamScreenHeaderKt.navigationButton(content, (Composer) o1, (Integer) o2);
            case 14:
                return HowToUseScreenKt.actionIcon(content, (Composer) o1, (Integer) o2);
            case 15: return HowToUseScreenKt.titleText(content, (Composer) o1, (Integer) o2);
            case 16:
                return ModeInfoScreenKt.topBar(content, (Composer) o1, (Integer) o2);
            case 17:
                return ModeInfoScreenKt.backButton(content, (Composer) o1, (Integer) o2);
            case 18:
                return ProgressInfoScreenKt.topBarTitle(content, (Composer) o1, (Integer) o2);
            case 19:
                return ProgressInfoScreenKt.topBar(content, (Composer) o1, (Integer) o2);
            case 20: return RecentChatScreenKt.newChatButton(content, (Composer) o1, (Integer) o2);
            case 21: return RecentChatScreenKt.titleText(content, (Composer) o1, (Integer) o2);
            case 22:
                return ReferralScreenKt.shareButton(content, (Composer) o1, (Integer) o2);
            case 23:
                return ReferralScreenKt.badge(content, (Composer) o1, (Integer) o2);
            case 24: return TeacherPickerScreenKt.titleText(content, (Composer) o1, (Integer) o2);
            case 25:
                return TeacherPickerScreenKt.backButton(content, (Composer) o1, (Integer) o2);
            case 26: return TopicDetailContentKt.identityPill(content, (Composer) o1, (Integer) o2);
            case 27:
                return TopicDetailScreenKt.errorDialog(content, (Composer) o1, (Integer) o2);
            // Mode 28 and any out-of-range mode end here.
            default: return TopicDetailScreenKt.loadingIndicator(content, (Composer) o1, (Integer) o2);
        }
    }
}
