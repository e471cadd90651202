/*
 * Serves many unrelated two-argument functions from one class, with the kind set at construction
 * choosing the body. Kinds 0 to 6 forward the composer and change flags to composable singleton
 * content. Kind 8 may draw x0.r2_2.b, kind 9 writes a navigation controller's state into a Bundle,
 * and kind 10 copies non-empty holder snapshots into a map. The remaining kinds pass an integer to
 * a p2.a1_2 method, return or read a value, or count up.
 */
package com.quaneno.app.ui.screens;

import android.os.Bundle;

import flow.t1_2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import n.g0_2;

import s.w1_2;

import u.m1_2;

import x0.f1_2;
import x0.s5_2;
import x0.t5_2;

// Two-argument screen lambdas, selected by kind.
public final class ScreenLambda2Dispatcher implements ka.p_2 {

    /**
     * Read on every call; a kind outside 0 to 24 falls to the default, which increments an
     * integer.
     */
    public final int kind;

    public ScreenLambda2Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                return ComposableSingletons$TeacherPickerScreenKt.content((c1.m_2) arg0, (Integer) arg1);
            case 1:
                return ComposableSingletons$TopicDetailContentKt.content((c1.m_2) arg0, (Integer) arg1);
            case 2:
                return ComposableSingletons$TopicDetailScreenKt.titleContent((c1.m_2) arg0, (Integer) arg1);
            case 3:
                return ComposableSingletons$TopicDetailScreenKt.actionsContent((c1.m_2) arg0, (Integer) arg1);
            case 4:
                return ComposableSingletons$VerifyEmailCodeScreenKt.titleContent((c1.m_2) arg0, (Integer) arg1);
            case 5:
                return ComposableSingletons$VerifyEmailCodeScreenKt.navigationIconContent((c1.m_2) arg0, (Integer) arg1);
            case 6:
                return ComposableSingletons$VerifyEmailCodeScreenKt.buttonContent((c1.m_2) arg0, (Integer) arg1);
            case 7: {
                p1.b_2 job = (p1.b_2) arg0;
                t1_2 scope = (t1_2) arg1;
                // Passes scope.a.d() and whether scope.f holds m1_2.Vertical; the first argument
                // is cast but not read.
                return s5.c_2.y(scope.a.d(), (m1_2) scope.f.getValue() == m1_2.Vertical);
            }
            case 8: {
                c1.m_2 Composer = (c1.m_2) arg0;
                int it = (Integer) arg1;
                // The low two bits of the flags set the arguments to composer2.P: for it = 2,
                // changed is false and force 0; for it = 3, changed is true and force 1.
                boolean changed = (it & 3) != 2;
                int force = it & 1;
                c1.j0_2 composer2 = (c1.j0_2) Composer;
                if (composer2.P(force, changed)) {
                    // The result of composer2.P decides between drawing x0.r2_2.b with the q field
                    // of the x0.e1_2 from composer2.j(f1_2.a) and calling composer2.S.
                    x0.r2_2.b(s5.h_2.i(), null, null, ((x0.e1_2) composer2.j(f1_2.a)).q, composer2, 48, 4);
                } else {
                    composer2.S();
                }
                return w9.m_2.a;
            }
            case 9: {
                // navController saveState
                p1.b_2 job = (p1.b_2) arg0;
                j5.w_2 navController = (j5.w_2) arg1;
                // The three collections read here feed the sections below, and each section writes
                // only when its collection is non-empty.
                m5.g_2 impl = navController.b;
                LinkedHashMap backStackStates = impl.m;
                x9.i backQueue = impl.f;
                LinkedHashMap backStackMap = impl.l;
                // bundle stays null until some section has something to write, so a controller
                // with all collections empty and no deep link handled yields null.
                Bundle bundle = null;
                ArrayList arrayList = new ArrayList<>();
                Bundle bundle2 = a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0));
                for (Map.Entry entry : (Set<Map.Entry>) x9.w_2.z(impl.s.a).entrySet()) {
                    String name = (String) entry.getKey();
                    ((j5.h0_2) entry.getValue()).getClass();
                }
                if (!arrayList.isEmpty()) {
                    Bundle nestedNavState = a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0));
                    s5.h_2.q(arrayList, "android-support-nav:controller:navigatorState:names", bundle2);
                    nestedNavState.putBundle("android-support-nav:controller:navigatorState", bundle2);
                    bundle = nestedNavState;
                }
                if (!backQueue.isEmpty()) {
                    // Each later section reuses the Bundle an earlier one created, so all keys end
                    // up in a single Bundle.
                    Bundle nestedNavState2 = bundle == null
                            ? a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0))
                            : bundle;
                    ArrayList arrayList2 = new ArrayList<>();
                    for (j5.h_2 navEntry : (Iterable<j5.h_2>) backQueue) {
                        navEntry.getClass();
                        // For each back queue entry, in iteration order, a new Bundle records the
                        // entry id, destination id, arguments and saved state.
                        int destinationId = navEntry.f.f.a;
                        String entryId = navEntry.j;
                        m5.c_2 entryImpl = navEntry.l;
                        Bundle bundle4 = entryImpl.a();
                        Bundle savedState = a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0));
                        // The new empty savedState bundle is handed to entryImpl.h.F before it is
                        // stored under the saved-state key.
                        entryImpl.h.F(savedState);
                        Bundle state2 = a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0));
                        entryId.getClass();
                        state2.putString("nav-entry-state:id", entryId);
                        state2.putInt("nav-entry-state:destination-id", destinationId);
                        // A null argument bundle is replaced by an empty one, so the args key is
                        // present for every entry.
                        Bundle state22 = bundle4 == null
                                ? a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0))
                                : bundle4;
                        state2.putBundle("nav-entry-state:args", state22);
                        state2.putBundle("nav-entry-state:saved-state", savedState);
                        arrayList2.add(state2);
                    }
                    nestedNavState2.putParcelableArrayList("android-support-nav:controller:backStack", arrayList2);
                    bundle = nestedNavState2;
                }
                if (!backStackMap.isEmpty()) {
                    Bundle nestedNavState3 = bundle == null
                            ? a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0))
                            : bundle;
                    // ids and arrayList3 are filled in step: for a map {5 -> "a", 7 -> null} in
                    // that order, ids becomes [5, 7] and the list ["a", ""], since a null stack id
                    // becomes an empty string.
                    int[] ids = new int[backStackMap.size()];
                    ArrayList arrayList3 = new ArrayList<>();
                    int index = 0;
                    for (Map.Entry idEntry : (Set<Map.Entry>) backStackMap.entrySet()) {
                        int destId = ((Number) idEntry.getKey()).intValue();
                        String stackId = (String) idEntry.getValue();
                        ids[index++] = destId;
                        arrayList3.add(stackId != null ? stackId : "");
                    }
                    nestedNavState3.putIntArray("android-support-nav:controller:backStackDestIds", ids);
                    s5.h_2.q(arrayList3, "android-support-nav:controller:backStackIds", nestedNavState3);
                    bundle = nestedNavState3;
                }
                if (!backStackStates.isEmpty()) {
                    if (bundle == null) {
                        bundle = a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0));
                    }
                    ArrayList arrayList4 = new ArrayList<>();
                    for (Map.Entry stateEntry : (Set<Map.Entry>) backStackStates.entrySet()) {
                        String backStackId = (String) stateEntry.getKey();
                        AbstractList backStack = (x9.i) stateEntry.getValue();
                        // Each stack id is listed under the backStackStates key, and its entries
                        // go under that key plus ":" plus the id; for example, id "x" gives
                        // "android-support-nav:controller:backStackStates:x".
                        arrayList4.add(backStackId);
                        ArrayList arrayList5 = new ArrayList<>();
                        for (j5.i savedEntry : (AbstractList<j5.i>) backStack) {
                            a9.t_2 entryState = savedEntry.a;
                            entryState.getClass();
                            Bundle bundle5 = a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0));
                            String savedId = (String) entryState.a_3;
                            // These getClass calls, and the one on the saved state below, throw
                            // NullPointerException on null, so a null id or saved state makes the
                            // whole save throw.
                            savedId.getClass();
                            bundle5.putString("nav-entry-state:id", savedId);
                            bundle5.putInt("nav-entry-state:destination-id", entryState.b);
                            Bundle bundle6 = (Bundle) entryState.c;
                            Bundle state3 = bundle6 == null
                                    ? a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0))
                                    : bundle6;
                            bundle5.putBundle("nav-entry-state:args", state3);
                            Bundle bundle7 = (Bundle) entryState.d;
                            bundle7.getClass();
                            bundle5.putBundle("nav-entry-state:saved-state", bundle7);
                            arrayList5.add(bundle5);
                        }
                        bundle.putParcelableArrayList("android-support-nav:controller:backStackStates:" + backStackId, arrayList5);
                    }
                    s5.h_2.q(arrayList4, "android-support-nav:controller:backStackStates", bundle);
                }
                // The deep-link flag is written only when it is true; a false flag leaves no key.
                if (navController.e) {
                    if (bundle == null) {
                        bundle = a.a_2.l(Arrays.copyOf(new w9.g_2[0], 0));
                    }
                    bundle.putBoolean("android-support-nav:controller:deepLinkHandled", navController.e);
                }
                return bundle;
            }
            case 10: {
                // saves each holder's values, dropping the empty ones
                p1.b_2 job = (p1.b_2) arg0;
                p1.d_2 data = (p1.d_2) arg1;
                // savedMap is the data's own map; it is updated in place and that same object is
                // returned.
                Map savedMap = data.e;
                g0_2 holders = data.f;
                Object[] keys = holders.b;
                Object[] values = holders.c;
                // Each long in groups covers eight slots of one byte each, and keys and values are
                // indexed by group number times 8 plus the byte position.
                long[] groups = holders.a;
                // With fewer than two longs, lastGroup is negative and the loop is skipped,
                // leaving savedMap unchanged.
                int lastGroup = groups.length - 2;
                if (lastGroup >= 0) {
                    int field = 0;
                    while (true) {
                        long mask = groups[field];
                        // When the masked value equals the constant, the whole group is skipped
                        // without reading its slots.
                        if ((~mask << 7 & mask & 0x8080808080808080L) != -9187201950435737472L) {
                            // slot is 8 for every group before lastGroup and 7 for lastGroup
                            // itself: with lastGroup 2, field 0 gives ~(-2) >>> 31 = 0, and field
                            // 2 gives ~0 >>> 31 = 1.
                            int slot = 8 - (~(field - lastGroup) >>> 31);
                            for (int pos = 0; pos < slot; pos++) {
                                // A low byte under 128 marks a slot to visit; for example, field 1
                                // with pos 3 reads keys[11] and values[11].
                                if ((0xffL & mask) < 128L) {
                                    int idx = (field << 3) + pos;
                                    Object k = keys[idx];
                                    Map snapshot = ((p1.f_2) values[idx]).d();
                                    // An empty snapshot removes any earlier entry for the key
                                    // instead of storing an empty map.
                                    if (snapshot.isEmpty()) {
                                        savedMap.remove(k);
                                    } else {
                                        savedMap.put(k, snapshot);
                                    }
                                }
                                mask >>= 8;
                            }
                            // Only the last group scans fewer than 8 slots, so this break ends the
                            // loop after that group.
                            if (slot != 8) {
                                break;
                            }
                        }
                        if (field == lastGroup) {
                            break;
                        }
                        field++;
                    }
                }
                // An empty result is returned as null rather than as an empty map.
                return savedMap.isEmpty() ? null : savedMap;
            }
            case 11: {
                p1.b_2 job = (p1.b_2) arg0;
                // Returns the second argument unchanged and ignores the first.
                return arg1;
            }
            case 12: {
                p1.b_2 job = (p1.b_2) arg0;
                // Returns ((w1_2) arg1).a.d(); the first argument is only cast.
                return ((w1_2) arg1).a.d();
            }
            case 13: {
                Boolean value = (Boolean) arg0;
                // Unboxing throws NullPointerException on null; otherwise the same Boolean is
                // returned and the continuation is not used.
                value.booleanValue();
                aa.d_2 continuation = (aa.d_2) arg1;
                return value;
            }
            case 14: {
                aa.f_2 transaction = (aa.f_2) arg0;
                // Kinds 14 and 15 are identical: each calls L on the cast first argument with the
                // continuation and returns its result.
                return transaction.L((aa.d_2) arg1);
            }
            case 15: {
                aa.f_2 transaction = (aa.f_2) arg0;
                return transaction.L((aa.d_2) arg1);
            }
            case 16: {
                p2.a1_2 annotation = (p2.a1_2) arg0;
                // Kinds 16 to 24, except 20, each unbox the integer and return the result of one
                // p2.a1_2 method: Z for 16 and 23, W for 17 and 22, f for 18 and 24, and P for 19
                // and 21.
                return annotation.Z((Integer) arg1);
            }
            case 17: {
                p2.a1_2 $this$item = (p2.a1_2) arg0;
                return $this$item.W((Integer) arg1);
            }
            case 18: {
                p2.a1_2 $this$item = (p2.a1_2) arg0;
                return $this$item.f((Integer) arg1);
            }
            case 19: {
                p2.a1_2 transaction = (p2.a1_2) arg0;
                return transaction.P((Integer) arg1);
            }
            case 20: {
                p1.b_2 job = (p1.b_2) arg0;
                // Reads the value held in ((s5_2) arg1).d.g and casts it to t5_2.
                return (t5_2) ((s5_2) arg1).d.g.getValue();
            }
            case 21: {
                p2.a1_2 transaction = (p2.a1_2) arg0;
                return transaction.P((Integer) arg1);
            }
            case 22: {
                p2.a1_2 transaction = (p2.a1_2) arg0;
                return transaction.W((Integer) arg1);
            }
            case 23: {
                p2.a1_2 transaction = (p2.a1_2) arg0;
                return transaction.Z((Integer) arg1);
            }
            case 24: {
                p2.a1_2 transaction = (p2.a1_2) arg0;
                return transaction.f((Integer) arg1);
            }
            default: {
                int count = (Integer) arg0;
                aa.d_2 continuation = (aa.d_2) arg1;
                // Returns the count plus one, so 4 gives 5; the continuation is unused, and
                // Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                return count + 1;
            }
        }
    }
}
