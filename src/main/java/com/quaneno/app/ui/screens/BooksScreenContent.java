/*
 * Builds one of two item layouts for the books screen. It holds a config response, two lists, an
 * action, a select callback, two scope objects and an enabled flag, then passes them all with the
 * invoke argument to a BooksScreenKt builder. $r8$classId 0 picks booksListItems and any other id
 * picks booksGridItems. Because the argument is cast to a different type in each case, the classId
 * a caller sets must match the scope it later invokes with.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ConfigResponse;

import java.util.List;

public final class BooksScreenContent implements ka.l_2 {
    public final int $r8$classId;
    public final ConfigResponse f$0;
    public final List f$1;
    public final List f$2;
    public final p.f0_2 f$3;
    public final p.z1_2 f$4;
    public final ka.a_2 f$5;
    public final ka.l_2 f$6;
    public final boolean f$7;

    public BooksScreenContent(int classId, ConfigResponse configResponse, List list, List list2, ka.a_2 action, ka.l_2 onSelect, p.f0_2 visibilityScope, p.z1_2 transitionScope, boolean enabled) {
        this.$r8$classId = classId;
        this.f$0 = configResponse;
        this.f$1 = list;
        this.f$2 = list2;
        this.f$5 = action;
        this.f$6 = onSelect;
        this.f$3 = visibilityScope;
        this.f$4 = transitionScope;
        this.f$7 = enabled;
    }

    @Override // ka.l_2
    public final Object invoke(Object scope) {
        switch (this.$r8$classId) {
            case 0:
                // Arguments follow the builder's parameter order, not field order: the action
                // (f$5) goes between the two lists, and the transition scope (f$4) goes before the
                // visibility scope (f$3).
                return BooksScreenKt.booksListItems(this.f$0, this.f$1, this.f$5, this.f$2, this.f$4, this.f$3, this.f$6, this.f$7, (a0.d0_2) scope);
            default:
                return BooksScreenKt.booksGridItems(this.f$0, this.f$1, this.f$5, this.f$2, this.f$4, this.f$3, this.f$6, this.f$7, (b0.w_2) scope);
        }
    }
}
