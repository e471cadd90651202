package com.quaneno.app.ui.components;

import c1.t2;

import com.quaneno.app.ui.screens.ChatScreenKt;
import com.quaneno.app.ui.viewmodels.ChatViewModel;

import java.util.List;

import ka.l_2;

import p.k2_2;

import x0.s5_2;
import x0.t5_2;

// One-argument callbacks: teacher list items, message sending, mirrored drawing and sheet state creation.
public final class ChatSelectionLambda implements l_2 {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    /**
     * Sheet state constructor. kind 3 makes invoke build a new s5_2 from the argument.
     */
    public ChatSelectionLambda(boolean flag, ka.a_2 first, ka.a_2 second, l_2 third) {
        this.kind = 3;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ChatSelectionLambda(Object first, boolean flag, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object args0) {
        switch (kind) {
            case 0: return TeacherPickerSheetKt.buildTeacherItems((List) first, flag, (String) second, (l_2) third, (a0.d0_2) args0);
            case 1: return ChatScreenKt.sendMessageAction((ChatViewModel) first, flag, (t2) second, (t2) third, (String) args0);
            case 2: {
                r2.i0_2 receiver = (r2.i0_2) args0;
                // a() is called before the check, so it runs even when no extra drawing follows.
                receiver.a();
                b2.b_2 drawDelegate = receiver.e;
                // first is a ka.a_2 whose Boolean result decides, on each draw, whether anything
                // more is drawn.
                if ((Boolean) ((ka.a_2) first).invoke()) {
                    if (flag) {
                        // Draw mirrored horizontally around the center.
                        long center = drawDelegate.X();
                        a9.r_2 canvasState = drawDelegate.f;
                        long savedSize = canvasState.u();
                        canvasState.m().m();
                        // The transform is undone in finally using the saved size, so a throw
                        // while drawing still restores the canvas.
                        try {
                            ((y6.i) canvasState.b).B(-1.0F, 1.0F, center);
                            drawDelegate.e((z1.f_2) second, (z1.l_2) third);
                        } finally {
                            k2_2.p(canvasState, savedSize);
                        }
                    } else {
                        drawDelegate.e((z1.f_2) second, (z1.l_2) third);
                    }
                }
                return w9.m_2.a;
            }
            // Each call creates a new state object. Nothing is cached here.
            default: return new s5_2(flag, (ka.a_2) first, (ka.a_2) second, (t5_2) args0, (l_2) third);
        }
    }
}
