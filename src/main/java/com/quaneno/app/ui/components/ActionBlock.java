package com.quaneno.app.ui.components;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import com.quaneno.app.ui.screens.ChatScreenKt;

import kotlin.jvm.functions.Function2;

// No-argument actions: consent confirm, camera launch, animation target update and bottom sheet handling.
public final class ActionBlock implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object second;

    /**
     * Camera constructor. It stores the state in second, matching the argument order
     * launchCameraAction receives in kind 1.
     */
    public ActionBlock(Context first, ManagedActivityResultLauncher third, ManagedActivityResultLauncher fourth, MutableState second) {
        this.kind = 1;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

    public ActionBlock(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kinds 0 and 1 are the app's. The kinds R8 merged in beside them (2 sets an animation's new
     * start and end values, 3 swaps a bottom sheet's animation specs, and any other hides a bottom
     * sheet or steps it down to partly expanded) are Compose animation and material3 code, which
     * those libraries' artifacts run.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: ConsentModalKt.onConfirmClick((Function2) first, (MutableState) second, (MutableState) third, (MutableState) fourth); break;
            case 1: ChatScreenKt.launchCameraAction((Context) first, (ManagedActivityResultLauncher) third, (ManagedActivityResultLauncher) fourth, (MutableState) second); break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
