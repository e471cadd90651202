/*
 * One two-argument callback shared by three bodies, chosen by the constructor used. classId 0
 * forwards to ChatScreenEffectsKt.chatInitialMessageEffectLambda and 1 to
 * TeacherPickerScreenKt.renderTeacherList. classId 2 runs its own body, which emits a layout node
 * and then, depending on selection state and flags, a selection handle and a cursor. The Object
 * fields are untyped slots whose names fit only some branches; each constructor stores different
 * types in them, and each branch casts them back to the types its constructor stored.
 */
package com.quaneno.app.ui.screens;

import flow.s0;

import java.util.List;

public final class ChatEffectsLambda implements ka.p_2 {
    public final int $r8$classId;
    public final Object $voiceMessageState;
    public final Object $onAction;
    public final boolean $resumeRequest;
    public final boolean $wasIntensiveSession;
    public final Object $waveformOverride;
    public final ka.l_2 $callback;
    public final Object $listState;
    public final Object $scope;
    public final int $$changed;

    /**
     * Sets classId 0. The two strings, the ChatMode and the two callables sit in slots whose names
     * do not describe them.
     */
    public ChatEffectsLambda(String voiceMessageState, String onAction, boolean resumeRequest, boolean wasIntensiveSession, ChatMode waveformOverride, ka.l_2 callback, ka.l_2 listState, ka.a_2 scope, int changed) {
        this.$r8$classId = 0;
        this.$voiceMessageState = voiceMessageState;
        this.$onAction = onAction;
        this.$resumeRequest = resumeRequest;
        this.$wasIntensiveSession = wasIntensiveSession;
        this.$waveformOverride = waveformOverride;
        this.$callback = callback;
        this.$listState = listState;
        this.$scope = scope;
        this.$$changed = changed;
    }

    /**
     * Sets classId 1 and holds the List and padding for renderTeacherList. resumeRequest and
     * wasIntensiveSession are passed on unchanged as its fifth and seventh arguments.
     */
    public ChatEffectsLambda(p.z1_2 onAction, p.f0_2 waveformOverride, List listState, String voiceMessageState, boolean resumeRequest, y.x0_2 scope, boolean wasIntensiveSession, ka.l_2 callback, int changed) {
        this.$r8$classId = 1;
        this.$onAction = onAction;
        this.$waveformOverride = waveformOverride;
        this.$listState = listState;
        this.$voiceMessageState = voiceMessageState;
        this.$resumeRequest = resumeRequest;
        this.$scope = scope;
        this.$wasIntensiveSession = wasIntensiveSession;
        this.$callback = callback;
        this.$$changed = changed;
    }

    public ChatEffectsLambda(r0.t0 voiceMessageState, s0 onAction, boolean resumeRequest, boolean wasIntensiveSession, ka.l_2 callback, h3.x_2 waveformOverride, h3.q_2 listState, o3.c_2 scope, int changed) {
        this.$r8$classId = 2;
        this.$voiceMessageState = voiceMessageState;
        this.$onAction = onAction;
        this.$resumeRequest = resumeRequest;
        this.$wasIntensiveSession = wasIntensiveSession;
        this.$callback = callback;
        this.$waveformOverride = waveformOverride;
        this.$listState = listState;
        this.$scope = scope;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.$r8$classId) {
            case 0: {
                String str = (String) this.$voiceMessageState;
                String str2 = (String) this.$onAction;
                ChatMode chatMode = (ChatMode) this.$waveformOverride;
                ka.l_2 listState = (ka.l_2) this.$listState;
                ka.a_2 scope = (ka.a_2) this.$scope;
                c1.m_2 composer = (c1.m_2) arg1;
                int intValue = (Integer) arg2;
                return ChatScreenEffectsKt.chatInitialMessageEffectLambda(str, str2, this.$resumeRequest, this.$wasIntensiveSession, chatMode, this.$callback, listState, scope, this.$$changed, composer, intValue);
            }
            case 1: {
                p.z1_2 listStateHolder = (p.z1_2) this.$onAction;
                p.f0_2 flingBehavior = (p.f0_2) this.$waveformOverride;
                List list = (List) this.$listState;
                String str = (String) this.$voiceMessageState;
                y.x0_2 padding = (y.x0_2) this.$scope;
                c1.m_2 composer = (c1.m_2) arg1;
                int intValue = (Integer) arg2;
                return TeacherPickerScreenKt.renderTeacherList(listStateHolder, flingBehavior, list, str, this.$resumeRequest, padding, this.$wasIntensiveSession, this.$callback, this.$$changed, composer, intValue);
            }
            default: {
                r0.t0 textState = (r0.t0) this.$voiceMessageState;
                s0 selectionState = (s0) this.$onAction;
                h3.x_2 inputState = (h3.x_2) this.$waveformOverride;
                h3.q_2 inputOptions = (h3.q_2) this.$listState;
                o3.c_2 density = (o3.c_2) this.$scope;
                c1.m_2 composer = (c1.m_2) arg1;
                int intValue = (Integer) arg2;
                boolean showHandle = true;
                // Bits 0 and 1 of intValue decide whether to emit, and shouldCompose is false only
                // when they read exactly binary 10. For example, intValue 2 or 6 gives false,
                // while 0, 1 or 3 gives true. Bit 0 alone is passed as force.
                boolean shouldCompose = (intValue & 3) != 2;
                int force = intValue & 1;
                c1.j0_2 composerImpl = (c1.j0_2) composer;
                // When P returns false, S is called instead and nothing below runs, but w9.m_2.a
                // is still returned.
                if (composerImpl.P(force, shouldCompose)) {
                    // Emits the layout node, then the selection handle and, when applicable, the cursor.
                    g0.a0_2 measurePolicy = new g0.a0_2(selectionState, this.$callback, inputState, inputOptions, density, this.$$changed);
                    // This hash of the composer's T field, the locals from l() and the modifier
                    // are all written into the node by the D calls below.
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    m1.h_2 locals = composerImpl.l();
                    s1.q_2 modifier = s1.a_2.c(composerImpl, s1.n_2.b);
                    r2.g_2.c.getClass();
                    r2.z_2 factory = r2.f_2.b;
                    composerImpl.b0();
                    // S selects between k(factory) and k0(), and exactly one of the two runs
                    // before the node's values are set.
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.k0();
                    }
                    // Each D call pairs a value with one of the r2.f_2 keys. z is called with g
                    // between the hash and the modifier, and p(true) follows only after all five
                    // calls.
                    c1.s_2.D(composerImpl, measurePolicy, r2.f_2.e);
                    c1.s_2.D(composerImpl, locals, r2.f_2.d);
                    c1.s_2.D(composerImpl, compositeKeyHash, r2.f_2.f);
                    c1.s_2.z(composerImpl, r2.f_2.g);
                    c1.s_2.D(composerImpl, modifier, r2.f_2.c);
                    composerImpl.p(true);
                    g0.i0_2 handleType = selectionState.a();
                    g0.i0_2 none = g0.i0_2.None;
                    boolean resumeRequest = this.$resumeRequest;
                    // showHandle stays true only when every check passes: the handle type is not
                    // None, c() is non-null, its H() is true and resumeRequest is set. For
                    // example, type Cursor with coordinates whose H() is false gives false even
                    // when resumeRequest is true.
                    if (handleType != none && selectionState.c() != null) {
                        p2.d0_2 coordinates = selectionState.c();
                        coordinates.getClass();
                        if (!coordinates.H() || !resumeRequest) {
                            showHandle = false;
                        }
                    } else {
                        showHandle = false;
                    }
                    // h is called whatever showHandle is, so the handle's visibility is passed in
                    // rather than the call being skipped.
                    g0.p0_2.h(textState, showHandle, composerImpl, 0);
                    // The cursor call needs handle type Cursor, wasIntensiveSession false and
                    // resumeRequest true. Both branches make the same Y-then-p(false) pair with
                    // different constants, so only the call to i differs.
                    if (selectionState.a() == g0.i0_2.Cursor && !this.$wasIntensiveSession && resumeRequest) {
                        composerImpl.Y(-714666198);
                        g0.p0_2.i(textState, composerImpl, 0);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(-714589318);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.S();
                }
                return w9.m_2.a;
            }
        }
    }
}
