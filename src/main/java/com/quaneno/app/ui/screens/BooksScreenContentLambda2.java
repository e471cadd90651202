/*
 * Holds a config, an action, a list and a BooksViewModel. When its three-argument method b is
 * called, it passes them, together with the three call arguments, to one of two BooksScreenKt
 * functions. The caseIndex fixed at construction picks which function runs.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ConfigResponse;
import com.quaneno.app.ui.viewmodels.BooksViewModel;

import java.util.List;

public final class BooksScreenContentLambda2
implements ka.q_2 {
    public final ConfigResponse config;
    public final int caseIndex;
    public final ka.a_2 action;
    public final List items;
    public final BooksViewModel viewModel;

    @Override
    public final Object b(Object p1, Object p2, Object p3) {
        // caseIndex 0 selects booksScreenPrimary, and every other value, such as 1 or -1, falls to
        // booksScreenSecondary. p3 must be a non-null Integer, or the unboxing throws before
        // either function runs.
        switch (this.caseIndex) {
            case 0:
                return BooksScreenKt.booksScreenPrimary(this.config, this.action, this.items, this.viewModel, (y.p_2)p1, (c1.m_2)p2, ((Integer)p3).intValue());
            default:
                return BooksScreenKt.booksScreenSecondary(this.config, this.action, this.items, this.viewModel, (y.p_2)p1, (c1.m_2)p2, ((Integer)p3).intValue());
        }
    }

    public BooksScreenContentLambda2(int caseIndex, ConfigResponse config, BooksViewModel viewModel, List items, ka.a_2 action) {
        this.caseIndex = caseIndex;
        this.config = config;
        this.action = action;
        this.items = items;
        this.viewModel = viewModel;
    }
}
