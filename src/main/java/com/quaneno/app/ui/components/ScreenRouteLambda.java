/*
 * Defers one of four screen-level composables: empty state content (kind 0), account screen
 * content (kind 1), progress dashboard content (kind 2) or teacher picker content (any other kind,
 * set to 3). Each constructor fixes kind and fills the shared fields with its own types, so field
 * names do not describe what they hold. invoke casts each field back and forwards it with
 * callback, flagsA, flagsB, the composer and the changed int.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.data.AppPreferencesDataStore;
import com.quaneno.app.ui.screens.AccountScreenKt;
import com.quaneno.app.ui.screens.ProgressDashboardScreenKt;
import com.quaneno.app.ui.screens.TeacherPickerScreenKt;
import com.quaneno.app.ui.viewmodels.AccountViewModel;
import com.quaneno.app.ui.viewmodels.ProgressViewModel;
import com.quaneno.app.ui.viewmodels.TeacherPickerViewModel;

import ka.l_2;

import p.f0_2;
import p.z1_2;

public final class ScreenRouteLambda implements ka.p_2 {
    public final int kind;
    /**
     * title, subtitle, label, secondary and viewModel are typed Object because each kind stores
     * different types in them. A cast in invoke that does not match what the constructor stored
     * throws.
     */
    public final Object title;
    public final Object subtitle;
    /**
     * The only reference field with one type across all kinds; every branch passes it, though at a
     * different position.
     */
    public final ka.a_2 callback;
    public final Object label;
    public final Object secondary;
    public final Object viewModel;
    public final int flagsA;
    public final int flagsB;

    /**
     * Kind 2: label holds an l_2 and secondary a ka.a_2, which invoke passes as the item callback
     * and the second callback of the progress dashboard.
     */
    public ScreenRouteLambda(String title, String subtitle, ka.a_2 callback, l_2 label, ka.a_2 secondary, ProgressViewModel viewModel, int flagsA, int flagsB) {
        this.kind = 2;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
        this.label = label;
        this.secondary = secondary;
        this.viewModel = viewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0:
                {
                    String titleText = (String) this.title;
                    String subtitleText = (String) this.subtitle;
                    s1.q_2 modifier = (s1.q_2) this.secondary;
                    f2.f_2 icon = (f2.f_2) this.viewModel;
                    String actionLabel = (String) this.label;
                    c1.m_2 composer = (c1.m_2) rawComposer;
                    int intValue = (Integer) rawChanged;
                    // The order differs from the fields: secondary is passed as the modifier and
                    // viewModel as the icon, both ahead of label.
                    return EmptyStateKt.emptyStateContent(titleText, subtitleText, modifier, icon, actionLabel, callback, flagsA, flagsB, composer, intValue);
                }
            case 1:
                {
                    l_2 onItemSelected = (l_2) this.title;
                    ka.a_2 onPrimary = (ka.a_2) this.subtitle;
                    ka.a_2 onSecondary = (ka.a_2) this.label;
                    ka.a_2 onTertiary = (ka.a_2) this.secondary;
                    AccountViewModel accountViewModel = (AccountViewModel) this.viewModel;
                    c1.m_2 composer = (c1.m_2) rawComposer;
                    int intValue = (Integer) rawChanged;
                    // callback goes first here, before the four callbacks kept in title, subtitle,
                    // label and secondary.
                    return AccountScreenKt.accountScreenContent(callback, onItemSelected, onPrimary, onSecondary, onTertiary, accountViewModel, flagsA, flagsB, composer, intValue);
                }
            case 2:
                {
                    String titleText = (String) this.title;
                    String subtitleText = (String) this.subtitle;
                    l_2 onItemSelected = (l_2) this.label;
                    ka.a_2 onSecondary = (ka.a_2) this.secondary;
                    ProgressViewModel progressViewModel = (ProgressViewModel) this.viewModel;
                    c1.m_2 composer = (c1.m_2) rawComposer;
                    int intValue = (Integer) rawChanged;
                    return ProgressDashboardScreenKt.progressDashboardContent(titleText, subtitleText, callback, onItemSelected, onSecondary, progressViewModel, flagsA, flagsB, composer, intValue);
                }
            default:
                {
                    // For kind 3, title and subtitle hold a z1_2 and an f0_2, and label holds the
                    // preferences store.
                    z1_2 containerState = (z1_2) this.title;
                    f0_2 listState = (f0_2) this.subtitle;
                    AppPreferencesDataStore preferences = (AppPreferencesDataStore) this.label;
                    l_2 onItemSelected = (l_2) this.secondary;
                    TeacherPickerViewModel teacherPickerViewModel = (TeacherPickerViewModel) this.viewModel;
                    c1.m_2 composer = (c1.m_2) rawComposer;
                    int intValue = (Integer) rawChanged;
                    return TeacherPickerScreenKt.teacherPickerContent(containerState, listState, preferences, callback, onItemSelected, teacherPickerViewModel, flagsA, flagsB, composer, intValue);
                }
        }
    }

    /**
     * Kind 0: viewModel stores an f2.f_2 icon and secondary stores a modifier, not a view model or
     * a callback.
     */
    public ScreenRouteLambda(String title, String subtitle, s1.q_2 secondary, f2.f_2 viewModel, String label, ka.a_2 callback, int flagsA, int flagsB) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.secondary = secondary;
        this.viewModel = viewModel;
        this.label = label;
        this.callback = callback;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * Kind 1: title stores an l_2, while subtitle, label and secondary store ka.a_2 callbacks.
     */
    public ScreenRouteLambda(ka.a_2 callback, l_2 title, ka.a_2 subtitle, ka.a_2 label, ka.a_2 secondary, AccountViewModel viewModel, int flagsA, int flagsB) {
        this.kind = 1;
        this.callback = callback;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.secondary = secondary;
        this.viewModel = viewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * Kind 3: callback is fourth among the arguments here but still lands in the shared callback
     * field.
     */
    public ScreenRouteLambda(z1_2 title, f0_2 subtitle, AppPreferencesDataStore label, ka.a_2 callback, l_2 secondary, TeacherPickerViewModel viewModel, int flagsA, int flagsB) {
        this.kind = 3;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.callback = callback;
        this.secondary = secondary;
        this.viewModel = viewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }
}
