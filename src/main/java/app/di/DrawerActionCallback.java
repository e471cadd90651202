package app.di;

import android.content.Context;

import com.quaneno.app.MainActivity;

import j5.NavBackStackEntry;
import j5.NavController;
import j5.NavGraph;
import j5.NavInflater;
import j5.NavigatorProvider;

import java.util.Iterator;

import ka.Function0;

import w9.Unit;

import x9.ArrayDeque;

/**
 * classId 0 to 11 navigate, 12 recomputes the back-press flag, and any other id builds a
 * NavInflater. Only the default branch returns something other than Unit.
 */
public final class DrawerActionCallback implements Function0 {
    public final int classId;
    public final NavController navigator;

    public DrawerActionCallback(NavController navigator, int classId) {
        this.classId = classId;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.a;
        switch (this.classId) {
            case 0: {
                int stability = MainActivity.STABILITY;
                this.navigator.c();
                return unit;
            }
            case 1: {
                int stability = MainActivity.STABILITY;
                NavController.b(this.navigator, "account");
                return unit;
            }
            case 2: {
                int stability = MainActivity.STABILITY;
                NavController.b(this.navigator, "recentChat");
                return unit;
            }
            case 3: {
                int stability = MainActivity.STABILITY;
                NavController.b(this.navigator, "teacherPicker");
                return unit;
            }
            case 4: {
                int stability = MainActivity.STABILITY;
                NavController.b(this.navigator, "howToUse");
                return unit;
            }
            case 5: {
                int stability = MainActivity.STABILITY;
                NavController.b(this.navigator, "referral");
                return unit;
            }
            case 6: {
                int stability = MainActivity.STABILITY;
                NavController.b(this.navigator, "contactUs");
                return unit;
            }
            case 7: {
                int stability = MainActivity.STABILITY;
                this.navigator.c();
                return unit;
            }
            case 8: {
                int stability = MainActivity.STABILITY;
                this.navigator.c();
                return unit;
            }
            case 9: {
                int stability = MainActivity.STABILITY;
                // Same a(...) form as in NavigationCallback, here with NavigateAction id 5.
                this.navigator.a("login", new NavigateAction(this.navigator, 5));
                return unit;
            }
            case 10: {
                int stability = MainActivity.STABILITY;
                this.navigator.c();
                return unit;
            }
            case 11: {
                int stability = MainActivity.STABILITY;
                NavController.b(this.navigator, "resetPasswordCode");
                return unit;
            }
            case 12: {
                // Back handling is enabled only with more than one non-graph entry on the back stack
                b.OnBackPressedCallback backPressedCallback = this.navigator.f;
                boolean callbackAllowed = this.navigator.g;
                boolean enable = false;
                // When g is false, enable stays false without counting, and f(...) is still
                // called, with false.
                if (callbackAllowed) {
                    ArrayDeque backQueue = this.navigator.b.f;
                    int size;
                    // An empty queue counts as 0, which leaves enable false.
                    if (backQueue != null && backQueue.isEmpty()) {
                        size = 0;
                    } else {
                        Iterator iterator = backQueue.iterator();
                        size = 0;
                        while (iterator.hasNext()) {
                            // Entries whose destination is a NavGraph are not counted. If ++size
                            // turns negative, the int has wrapped past Integer.MAX_VALUE, and this
                            // is reported as ArithmeticException. For example, [graph, home, chat]
                            // counts 2 and enables, while [graph, home] counts 1 and does not.
                            if (!(((NavBackStackEntry) iterator.next()).f instanceof NavGraph) && ++size < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    if (size > 1) {
                        enable = true;
                    }
                }
                backPressedCallback.f(enable);
                return unit;
            }
            default: {
                // Context and provider are checked with getClass before a new NavInflater is
                // returned; a null in either throws NullPointerException.
                Context context = this.navigator.a;
                NavigatorProvider navigatorProvider = this.navigator.b.s;
                context.getClass();
                navigatorProvider.getClass();
                return new NavInflater();
            }
        }
    }
}
