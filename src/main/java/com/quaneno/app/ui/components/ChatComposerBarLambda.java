/*
 * Captures every input of the chat composer bar and, when invoked with a composer and a changed
 * int, forwards them all to one of two ChatComposerBarKt functions, returning whatever that
 * function returns. Two constructors take the same types in different orders, and the one a caller
 * picks sets kind. That in turn decides between chatComposerBarContent and chatComposerRowContent.
 * The instance only stores and hands on values; it holds no state of its own and reads nothing
 * until invoke runs.
 */
package com.quaneno.app.ui.components;

import ka.l_2;

import x0.e1_2;

public final class ChatComposerBarLambda implements ka.p_2 {
    /**
     * 0 when built by the constructor that takes textState second, 1 when built by the one that
     * takes voiceState second; it is read only in invoke.
     */
    public final int kind;
    public final boolean enabled;
    public final VoiceUiState voiceState;
    public final ComposerStatus composerStatus;
    public final e1_2 textState;
    /**
     * The array reference is stored as passed, not copied, so writes the caller makes to it before
     * invoke are seen by the content function.
     */
    public final float[] bounds;
    public final String placeholder;
    public final String draft;
    public final ka.a_2 onSend;
    public final ka.a_2 onStop;
    public final boolean sendEnabled;
    public final ComposerUiState uiState;
    public final String hint;
    public final String label;
    public final String prefix;
    public final ka.a_2 onVoice;
    public final ka.a_2 onMore;
    public final s1.d_2 modifier;
    /**
     * Both widths are forwarded as given; nothing here checks that one is not larger than the
     * other.
     */
    public final long minWidth;
    public final long maxWidth;
    public final String headerText;
    public final l_2 onTextChange;
    public final c3.m0_2 textStyle;
    public final String helperText;
    public final int maxLines;
    public final c3.m0_2 labelStyle;
    public final ComposerTrailingSlot trailing;
    public final String footer;
    public final String extraText;
    public final String errorText;
    public final boolean isExpanded;
    public final SendStopMode mode;
    public final String badge;
    public final ka.a_2 onExpand;

    /**
     * Both constructors take the same 33 values, and Java tells them apart only by type order:
     * here an e1_2 follows the leading boolean, while in the other a VoiceUiState does. Swapping
     * those arguments at a call site therefore switches the content function used.
     */
    public ChatComposerBarLambda(boolean enabled, e1_2 textState, VoiceUiState voiceState, ComposerStatus composerStatus, float[] bounds, String placeholder, String draft, ka.a_2 onSend, ka.a_2 onStop, boolean sendEnabled, ComposerUiState uiState, String hint, String label, String prefix, ka.a_2 onVoice, ka.a_2 onMore, s1.d_2 modifier, long minWidth, long maxWidth, String headerText, l_2 onTextChange, c3.m0_2 textStyle, String helperText, int maxLines, c3.m0_2 labelStyle, ComposerTrailingSlot trailing, String footer, String extraText, String errorText, boolean isExpanded, SendStopMode mode, String badge, ka.a_2 onExpand) {
        this.kind = 0;
        this.enabled = enabled;
        this.textState = textState;
        this.voiceState = voiceState;
        this.composerStatus = composerStatus;
        this.bounds = bounds;
        this.placeholder = placeholder;
        this.draft = draft;
        this.onSend = onSend;
        this.onStop = onStop;
        this.sendEnabled = sendEnabled;
        this.uiState = uiState;
        this.hint = hint;
        this.label = label;
        this.prefix = prefix;
        this.onVoice = onVoice;
        this.onMore = onMore;
        this.modifier = modifier;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.headerText = headerText;
        this.onTextChange = onTextChange;
        this.textStyle = textStyle;
        this.helperText = helperText;
        this.maxLines = maxLines;
        this.labelStyle = labelStyle;
        this.trailing = trailing;
        this.footer = footer;
        this.extraText = extraText;
        this.errorText = errorText;
        this.isExpanded = isExpanded;
        this.mode = mode;
        this.badge = badge;
        this.onExpand = onExpand;
    }

    /**
     * Sets kind 1, which makes invoke call chatComposerRowContent; the field assignments match the
     * other constructor apart from their order.
     */
    public ChatComposerBarLambda(boolean enabled, VoiceUiState voiceState, ComposerStatus composerStatus, e1_2 textState, float[] bounds, String placeholder, String draft, ka.a_2 onSend, ka.a_2 onStop, boolean sendEnabled, ComposerUiState uiState, String hint, String label, String prefix, ka.a_2 onVoice, ka.a_2 onMore, s1.d_2 modifier, long minWidth, long maxWidth, String headerText, l_2 onTextChange, c3.m0_2 textStyle, String helperText, int maxLines, c3.m0_2 labelStyle, ComposerTrailingSlot trailing, String footer, String extraText, String errorText, boolean isExpanded, SendStopMode mode, String badge, ka.a_2 onExpand) {
        this.kind = 1;
        this.enabled = enabled;
        this.voiceState = voiceState;
        this.composerStatus = composerStatus;
        this.textState = textState;
        this.bounds = bounds;
        this.placeholder = placeholder;
        this.draft = draft;
        this.onSend = onSend;
        this.onStop = onStop;
        this.sendEnabled = sendEnabled;
        this.uiState = uiState;
        this.hint = hint;
        this.label = label;
        this.prefix = prefix;
        this.onVoice = onVoice;
        this.onMore = onMore;
        this.modifier = modifier;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.headerText = headerText;
        this.onTextChange = onTextChange;
        this.textStyle = textStyle;
        this.helperText = helperText;
        this.maxLines = maxLines;
        this.labelStyle = labelStyle;
        this.trailing = trailing;
        this.footer = footer;
        this.extraText = extraText;
        this.errorText = errorText;
        this.isExpanded = isExpanded;
        this.mode = mode;
        this.badge = badge;
        this.onExpand = onExpand;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int i = this.kind;
        // The composer is cast without a check, so any other type throws ClassCastException.
        c1.m_2 composer = (c1.m_2) rawComposer;
        // Unboxing happens before the switch, so a null or non-Integer rawChanged fails here
        // before either content function runs.
        int intValue = (Integer) rawChanged;
        switch (i) {
            case 0:
                // Both branches pass all 33 fields in the same order, followed by the composer and
                // the changed int. A new field has to be added to both constructors and both calls
                // to keep the two paths in step.
                return ChatComposerBarKt.chatComposerBarContent(this.enabled, this.voiceState, this.composerStatus, this.textState, this.bounds, this.placeholder, this.draft, this.onSend, this.onStop, this.sendEnabled, this.uiState, this.hint, this.label, this.prefix, this.onVoice, this.onMore, this.modifier, this.minWidth, this.maxWidth, this.headerText, this.onTextChange, this.textStyle, this.helperText, this.maxLines, this.labelStyle, this.trailing, this.footer, this.extraText, this.errorText, this.isExpanded, this.mode, this.badge, this.onExpand, composer, intValue);
            // Any kind other than 0 takes the row path.
            default:
                return ChatComposerBarKt.chatComposerRowContent(this.enabled, this.voiceState, this.composerStatus, this.textState, this.bounds, this.placeholder, this.draft, this.onSend, this.onStop, this.sendEnabled, this.uiState, this.hint, this.label, this.prefix, this.onVoice, this.onMore, this.modifier, this.minWidth, this.maxWidth, this.headerText, this.onTextChange, this.textStyle, this.helperText, this.maxLines, this.labelStyle, this.trailing, this.footer, this.extraText, this.errorText, this.isExpanded, this.mode, this.badge, this.onExpand, composer, intValue);
        }
    }
}
