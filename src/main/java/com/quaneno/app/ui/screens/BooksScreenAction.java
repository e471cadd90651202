/*
 * Runs one of ten books-screen callbacks on the captured BooksViewModel, chosen by the mode passed
 * at construction, and returns whatever that BooksScreenKt function returns.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.ui.viewmodels.BooksViewModel;

import callbacks.Action;

public final class BooksScreenAction implements Action {
    // Selects which books-screen callback this instance runs.
    public final int mode;
    public final BooksViewModel viewModel;

    /**
     * The mode is stored as given, and any value outside 0 to 8 falls through to onSearchClick.
     */
    public BooksScreenAction(BooksViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: return BooksScreenKt.switchSubject(viewModel);
            case 1: return BooksScreenKt.clearError(viewModel);
            case 2: return BooksScreenKt.clearSearchError(viewModel);
            case 3: return BooksScreenKt.dismissError(viewModel);
            case 4: return BooksScreenKt.switchMode(viewModel);
            case 5: return BooksScreenKt.dismissLoadError(viewModel);
            case 6: return BooksScreenKt.loadChapters(viewModel);
            case 7: return BooksScreenKt.selectChapter(viewModel);
            case 8: return BooksScreenKt.onRetry(viewModel);
            // This branch is reached for mode 9 and also for any negative or larger mode.
            default: return BooksScreenKt.onSearchClick(viewModel);
        }
    }
}
