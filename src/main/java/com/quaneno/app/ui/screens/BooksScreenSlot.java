/*
 * Routes the three-argument b call to one of four BooksScreenKt header or footer builders, passing
 * the stored config response and action first. By $r8$classId: 0 is the grid header, 1 the list
 * header, 2 the list footer, and any other id the grid footer. Grid cases cast the scope to b0.l_2
 * and list cases to a0.c_2, so the id must suit the scope the caller supplies. The third argument
 * must be an Integer, which is unboxed before the call.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ConfigResponse;

public final class BooksScreenSlot implements ka.q_2 {
    public final int $r8$classId;
    public final ConfigResponse f$0;
    public final ka.a_2 f$1;

    /**
     * Unlike BooksScreenContent, classId is the last constructor parameter here.
     */
    public BooksScreenSlot(ConfigResponse configResponse, ka.a_2 action, int classId) {
        this.$r8$classId = classId;
        this.f$0 = configResponse;
        this.f$1 = action;
    }

    @Override // ka.q_2
    public final Object b(Object scope, Object composerObj, Object changedObj) {
        switch (this.$r8$classId) {
            case 0:
                return BooksScreenKt.gridHeaderItem(this.f$0, this.f$1, (b0.l_2) scope, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
            case 1:
                return BooksScreenKt.listHeaderItem(this.f$0, this.f$1, (a0.c_2) scope, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
            case 2:
                return BooksScreenKt.listFooterItem(this.f$0, this.f$1, (a0.c_2) scope, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
            default:
                return BooksScreenKt.gridFooterItem(this.f$0, this.f$1, (b0.l_2) scope, (c1.m_2) composerObj, ((Integer) changedObj).intValue());
        }
    }
}
