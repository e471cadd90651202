/*
 * Adds books to a lazy list or to a flow layout, depending on mode. It passes the captured config,
 * book list, selection action and view model to the matching BooksScreenKt builder, along with the
 * scope it is invoked with.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ConfigResponse;
import com.quaneno.app.ui.viewmodels.BooksViewModel;

import lazy.LazyListScope;
import flow.FlowScope;
import callbacks.Action;
import callbacks.Action2;

import java.util.List;

public final class BooksScreenLambda implements Action2 {
    // Selects whether the books are added to a list or a flow scope.
    public final int mode;
    public final ConfigResponse config;
    public final List items;
    public final Action onSelect;
    public final BooksViewModel viewModel;

    /**
     * The parameter order differs from the field order, because viewModel comes before items here.
     */
    public BooksScreenLambda(int mode, ConfigResponse config, BooksViewModel viewModel, List items, Action onSelect) {
        this.mode = mode;
        this.config = config;
        this.items = items;
        this.onSelect = onSelect;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        // Mode 0 expects a LazyListScope argument and every other mode expects a FlowScope, so
        // passing the wrong scope type throws ClassCastException at the cast.
        switch (mode) {
            case 0: {
                BooksViewModel viewModel = this.viewModel;
                LazyListScope scope = (LazyListScope) o;
                return BooksScreenKt.bookListItems(config, items, onSelect, viewModel, scope);
            }
            default: {
                BooksViewModel viewModel = this.viewModel;
                FlowScope scope = (FlowScope) o;
                return BooksScreenKt.bookFlowItems(config, items, onSelect, viewModel, scope);
            }
        }
    }
}
