/*
 * Captures the arguments of one screen-level content function so it can be run again later with
 * only a fresh composer and changed flag. A constructor stores up to four payload objects plus
 * changedBits and defaultBits and fixes kind; invoke then casts the stored objects back to the
 * types the chosen function needs and forwards them, followed by both bit fields, the composer and
 * the unboxed changed value. What each stored field holds depends on kind, so the constructor
 * used, the argument order and the kind given must all agree with the casts in invoke.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.data.TopicDetailResponse;
import com.quaneno.app.ui.screens.ChatMode;
import com.quaneno.app.ui.screens.ForgotPasswordScreenKt;
import com.quaneno.app.ui.screens.RegisterScreenKt;
import com.quaneno.app.ui.screens.ResetPasswordCodeScreenKt;
import com.quaneno.app.ui.screens.ResetPasswordScreenKt;
import com.quaneno.app.ui.screens.TopicDetailContentKt;
import com.quaneno.app.ui.screens.VerifyEmailCodeScreenKt;
import com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel;
import com.quaneno.app.ui.viewmodels.RegisterViewModel;
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel;
import com.quaneno.app.ui.viewmodels.ResetPasswordViewModel;
import com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel;

import ka.l_2;

public final class ScreenContentLambda implements ka.p_2 {

    // Selects which composable body this instance recomposes.
    public final int kind;
    /**
     * Payload fields are typed Object because their meaning varies by kind: content is a ChatMode
     * for kind 0, a TopicDetailResponse for kind 6 and a String for kinds 3, 4, 5 and the default.
     */
    public final Object content;
    public final Object action;
    public final Object callback;
    /**
     * Despite its name, this field carries the s1.q_2 value rather than a view model for kinds 0,
     * 5 and 6.
     */
    public final Object viewModel;
    /**
     * changedBits and defaultBits are stored once and forwarded unchanged on every invoke; this
     * class never reads them itself.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * Fixes kind 2 for the register screen; it takes action before callback, the reverse of the
     * forgot-password constructor below, so callers must follow each signature's own order.
     */
    public ScreenContentLambda(l_2 action, ka.a_2 callback, ka.a_2 content, RegisterViewModel registerViewModel, int changedBits, int defaultBits) {
        this.kind = 2;
        this.action = action;
        this.callback = callback;
        this.content = content;
        this.viewModel = registerViewModel;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes kind 1 for the forgot-password screen, which invoke forwards with callback first and
     * action second.
     */
    public ScreenContentLambda(ka.a_2 callback, l_2 action, ka.a_2 content, ForgotPasswordViewModel forgotPasswordViewModel, int changedBits, int defaultBits) {
        this.kind = 1;
        this.callback = callback;
        this.action = action;
        this.content = content;
        this.viewModel = forgotPasswordViewModel;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                c1.m_2 composer = (c1.m_2)composerObject;
                int changed = (Integer)changedObject;
                return ChatModeSelectorKt.recomposeChatModeSelector((ChatMode)this.content, (l_2)this.action, (ka.a_2)this.callback, (s1.q_2)this.viewModel, this.changedBits, this.defaultBits, composer, changed);
            }
            case 1: {
                c1.m_2 composer = (c1.m_2)composerObject;
                int changed = (Integer)changedObject;
                return ForgotPasswordScreenKt.recomposeForgotPasswordScreen((ka.a_2)this.callback, (l_2)this.action, (ka.a_2)this.content, (ForgotPasswordViewModel)this.viewModel, this.changedBits, this.defaultBits, composer, changed);
            }
            case 2: {
                c1.m_2 composer = (c1.m_2)composerObject;
                int changed = (Integer)changedObject;
                return RegisterScreenKt.RegisterScreenUpdate((l_2)this.action, (ka.a_2)this.callback, (ka.a_2)this.content, (RegisterViewModel)this.viewModel, this.changedBits, this.defaultBits, composer, changed);
            }
            case 3: {
                c1.m_2 composer = (c1.m_2)composerObject;
                int changed = (Integer)changedObject;
                // Kinds 3, 4 and the default share one shape: a String content, two ka.a_2 values
                // read from callback then action, and a screen-specific view model.
                return ResetPasswordCodeScreenKt.updateResetPasswordCodeScreen((String)this.content, (ka.a_2)this.callback, (ka.a_2)this.action, (ResetPasswordCodeViewModel)this.viewModel, this.changedBits, this.defaultBits, composer, changed);
            }
            case 4: {
                c1.m_2 composer = (c1.m_2)composerObject;
                int changed = (Integer)changedObject;
                return ResetPasswordScreenKt.resetPasswordScreenRecomposed((String)this.content, (ka.a_2)this.callback, (ka.a_2)this.action, (ResetPasswordViewModel)this.viewModel, this.changedBits, this.defaultBits, composer, changed);
            }
            case 5: {
                c1.m_2 composer = (c1.m_2)composerObject;
                int changed = (Integer)changedObject;
                // Kind 5 reads content, action and callback all as Strings, with the s1.q_2 value
                // taken from viewModel.
                return TopicDetailContentKt.invokeTopicHeaderSection((String)this.content, (String)this.action, (String)this.callback, (s1.q_2)this.viewModel, this.changedBits, this.defaultBits, composer, changed);
            }
            case 6: {
                c1.m_2 composer = (c1.m_2)composerObject;
                int changed = (Integer)changedObject;
                // Kind 6 casts action to ka.p_2, the same interface this class implements, rather
                // than to ka.a_2 as the other kinds do.
                return TopicDetailContentKt.invokeTopicDetailContent((TopicDetailResponse)this.content, (ka.a_2)this.callback, (ka.p_2)this.action, (s1.q_2)this.viewModel, this.changedBits, this.defaultBits, composer, changed);
            }
            // Any kind outside 0 to 6, not only 7, lands here and renders the verify-email-code
            // screen.
            default: {
                c1.m_2 composer = (c1.m_2)composerObject;
                int changed = (Integer)changedObject;
                return VerifyEmailCodeScreenKt.updateVerifyEmailCodeScreen((String)this.content, (ka.a_2)this.callback, (ka.a_2)this.action, (VerifyEmailCodeViewModel)this.viewModel, this.changedBits, this.defaultBits, composer, changed);
            }
        }
    }

    /**
     * General constructor for kinds whose action is a w9.b_2; kind is taken as given and not
     * checked against the stored types.
     */
    public ScreenContentLambda(Object content, ka.a_2 callback, w9.b_2 action, Object viewModel, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.content = content;
        this.callback = callback;
        this.action = action;
        this.viewModel = viewModel;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * General constructor whose fourth argument is the s1.q_2 value, stored in viewModel, where
     * kinds 0, 5 and 6 read it back.
     */
    public ScreenContentLambda(Object content, Object action, Object callback, s1.q_2 modifier, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.content = content;
        this.action = action;
        this.callback = callback;
        this.viewModel = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
