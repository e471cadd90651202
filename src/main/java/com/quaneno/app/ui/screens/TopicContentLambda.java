/*
 * Captures a w9.g_2 value, the microphone flag, two start callbacks and a changed mask. It
 * forwards all of them, plus the composer and int from invoke, to TopicDetailContentKt:
 * invokeConfirmSendDialog for classId 0 and invokeConfirmSendDialogCopy for any other value. Both
 * targets receive identical arguments in identical order, so only classId distinguishes the two
 * calls.
 */
package com.quaneno.app.ui.screens;

import c1.m_2;
import ka.a_2;
import ka.p_2;

public final class TopicContentLambda implements p_2 {
    public final int $$changed;
    public final boolean $canUseMicrophone;
    public final w9.g_2 $confirmDialog;
    public final int $r8$classId;
    public final a_2 $startIntensiveChatFromModeDialog;
    public final p_2 $startVoiceIntensiveFromModeDialog;

    /**
     * startVoiceIntensiveFromModeDialog is itself a p_2, the same two-argument interface this
     * class implements, while the intensive-chat start is an a_2.
     */
    public TopicContentLambda(w9.g_2 confirmDialog, boolean canUseMicrophone, a_2 startIntensiveChatFromModeDialog, p_2 startVoiceIntensiveFromModeDialog, int changed, int classId) {
        this.$r8$classId = classId;
        this.$confirmDialog = confirmDialog;
        this.$canUseMicrophone = canUseMicrophone;
        this.$startIntensiveChatFromModeDialog = startIntensiveChatFromModeDialog;
        this.$startVoiceIntensiveFromModeDialog = startVoiceIntensiveFromModeDialog;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int classId = this.$r8$classId;
        m_2 composer = (m_2) arg1;
        int intValue = ((Integer) arg2).intValue();

        switch (classId) {
            case 0:
                return TopicDetailContentKt.invokeConfirmSendDialog(this.$confirmDialog, this.$canUseMicrophone, this.$startIntensiveChatFromModeDialog, this.$startVoiceIntensiveFromModeDialog, this.$$changed, composer, intValue);
            default:
                return TopicDetailContentKt.invokeConfirmSendDialogCopy(this.$confirmDialog, this.$canUseMicrophone, this.$startIntensiveChatFromModeDialog, this.$startVoiceIntensiveFromModeDialog, this.$$changed, composer, intValue);
        }
    }
}
