/*
 * Bundles three unrelated two-argument callbacks into one class, with each constructor fixing mode
 * and storing its captured values in shared untyped fields. Mode 0 handles submitted exam answers
 * and forwards them, with chat state, to ChatScreenKt.onAnswersSubmitted. Mode 1 renders a teacher
 * picker item and mode 2 renders a content slot, both taking a composer and an integer. invoke
 * casts the fields back to the types its mode's constructor accepted, so the fields only hold
 * valid data when set through the matching constructor.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

import com.quaneno.app.ui.viewmodels.ChatViewModel;

import runtime.ChatCallback;
import runtime.Composer;
import runtime.ObservableState;
import runtime.RecomposeUtils;
import runtime.StateReader;
import callbacks.Action;
import callbacks.SuspendBlock2;
import lambdas.ComposableLambda;
import picker.TeacherItem;
import picker.TeacherScope;
import screen.ScreenState;
import core.Unit;
import slots.ContentSlot;
import slots.ContentSlotRenderer;
import layout.Options;

import java.util.Map;

public final class MultiScreenLambda implements SuspendBlock2 {
    // Selects which screen lambda this instance runs; the fields hold its captured values.
    public final int mode;
    /**
     * This field holds a Context in mode 0, a TeacherScope in mode 1 and a ComposableLambda in
     * mode 2, so its name only fits mode 0.
     */
    public final Object context;
    /**
     * This field holds the ChatViewModel in mode 0, a String (passed on as categoryId) in mode 1
     * and an Action (passed on as onRetry) in mode 2.
     */
    public final Object viewModel;
    public final boolean enabled;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * In this mode 0 constructor, the last two arguments are kept as a ChatCallback and an
     * ObservableState and passed to onAnswersSubmitted as they are.
     */
    public MultiScreenLambda(Context context, ChatViewModel viewModel, boolean enabled, StateReader first, StateReader second, ChatCallback third, ObservableState fourth) {
        this.mode = 0;
        this.context = context;
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * In this mode 1 constructor, enabled is the last parameter, unlike in the other two
     * constructors.
     */
    public MultiScreenLambda(TeacherScope context, String viewModel, TeacherItem first, String second, String third, String fourth, boolean enabled) {
        this.mode = 1;
        this.context = context;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.enabled = enabled;
    }

    /**
     * In this mode 2 constructor, the third and fourth fields take a ContentSlot and Options,
     * which invoke passes to ContentSlotRenderer in the modifier and loadingContent positions.
     */
    public MultiScreenLambda(ComposableLambda context, Action viewModel, ScreenState first, SuspendBlock2 second, boolean enabled, ContentSlot third, Options fourth, int unused) {
        this.mode = 2;
        this.context = context;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                Context context = (Context) this.context;
                ChatViewModel vm = (ChatViewModel) this.viewModel;
                StateReader messages = (StateReader) this.first;
                StateReader jumpDirection = (StateReader) this.second;
                ChatCallback chatScrollStopChecker = (ChatCallback) this.third;
                ObservableState chatAutoScrolled = (ObservableState) this.fourth;
                // Unlike in the other modes, the two arguments here are data rather than a
                // composer and flags: a String exam key and a Map of answers.
                String examKey = (String) o1;
                Map answers = (Map) o2;
                return ChatScreenKt.onAnswersSubmitted(context, vm, enabled, messages, jumpDirection, chatScrollStopChecker, chatAutoScrolled, examKey, answers);
            }
            case 1: {
                TeacherScope context = (TeacherScope) this.context;
                String categoryId = (String) this.viewModel;
                TeacherItem onBack = (TeacherItem) this.first;
                String selectedTeacher = (String) this.second;
                String onTeacherSelected = (String) this.third;
                String onLoginRequired = (String) this.fourth;
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                // The captured item and the three strings are passed in constructor order,
                // followed by the enabled flag, the composer and the unboxed integer.
                return TeacherPickerScreenKt.teacherPickerItem(context, categoryId, onBack, selectedTeacher, onTeacherSelected, onLoginRequired, enabled, composer, intValue);
            }
            default: {
                ComposableLambda content = (ComposableLambda) this.context;
                Action onRetry = (Action) this.viewModel;
                ScreenState state = (ScreenState) this.first;
                SuspendBlock2 errorContent = (SuspendBlock2) this.second;
                ContentSlot modifier = (ContentSlot) this.third;
                Options loadingContent = (Options) this.fourth;
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                // The incoming integer is only cast-checked above, and the renderer receives flags
                // derived from a fixed constant instead.
                int changedFlags = RecomposeUtils.changedFlags(3079);
                ContentSlotRenderer.render(content, onRetry, state, errorContent, enabled, modifier, loadingContent, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
