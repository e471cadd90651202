/*
 * Stores the arguments of one of three composable calls in generic slots (two booleans, three
 * objects and a flags int) and replays them when called with a Composer and an Integer. Each
 * constructor sets the mode and decides what each slot holds, so the casts in invoke depend on
 * which constructor built the object. Mode 0 returns the result of topicCardRecompose, while modes
 * 1 and 2 call ChatAssistantMessage or x0.l0_2.a and return Unit.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.ChatMessageComposables;

import com.quaneno.app.data.MessageDto;
import com.quaneno.app.data.TopicMasteryInfoDto;
import com.quaneno.app.data.TopicStructureDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressDashboardContentComposer implements Function2 {
    public final boolean flagA;
    public final boolean flagB;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int changedFlags;
    // selects the branch taken in invoke
    public final int mode;

    /**
     * Sets mode 2 and fills the slots in the order x0.l0_2.a takes them: a boolean, a Function1,
     * an s1.q_2, a second boolean and an x0.i0_2.
     */
    public ProgressDashboardContentComposer(boolean z, Function1 callback, s1.q_2 modifier, boolean z2, x0.i0_2 colors, int i) {
        this.mode = 2;
        this.flagA = z;
        this.primary = callback;
        this.secondary = modifier;
        this.flagB = z2;
        this.tertiary = colors;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only mode 0 forwards the Integer argument. Modes 1 and 2 ignore it and instead set the
        // lowest bit of the stored flags before updateChangedFlags, so a stored 0 goes in as 1 and
        // a stored 6 as 7.
        switch (this.mode) {
            case 0:
                return ProgressDashboardContentKt.topicCardRecompose((TopicStructureDto) this.primary, (TopicMasteryInfoDto) this.secondary, this.flagA, this.flagB, (Function0) this.tertiary, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                ChatMessageComposables.ChatAssistantMessage((MessageDto) this.primary, this.flagA, this.flagB, (Function2) this.secondary, (Function0) this.tertiary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                x0.l0_2.a(this.flagA, (Function1) this.primary, (s1.q_2) this.secondary, this.flagB, (x0.i0_2) this.tertiary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets mode 1: primary holds the message, secondary the content function and tertiary the
     * action, in ChatAssistantMessage's parameter order.
     */
    public ProgressDashboardContentComposer(MessageDto messageDto, boolean z, boolean z2, Function2 content, Function0 action, int i) {
        this.mode = 1;
        this.primary = messageDto;
        this.flagA = z;
        this.flagB = z2;
        this.secondary = content;
        this.tertiary = action;
        this.changedFlags = i;
    }

    /**
     * Sets mode 0. Here secondary holds mastery info rather than a function, which is why invoke
     * casts the same slot differently in each mode.
     */
    public ProgressDashboardContentComposer(com.quaneno.app.data.TopicStructureDto topicStructureDto, com.quaneno.app.data.TopicMasteryInfoDto topicMasteryInfoDto, boolean z, boolean z2, Function0 action, int i) {
        this.mode = 0;
        this.primary = topicStructureDto;
        this.secondary = topicMasteryInfoDto;
        this.flagA = z;
        this.flagB = z2;
        this.tertiary = action;
        this.changedFlags = i;
    }
}
