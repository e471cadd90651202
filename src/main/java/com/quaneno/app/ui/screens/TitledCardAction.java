/*
 * Captures a title string and, when called with a z2.z_2 argument, hands both to one of four
 * helpers on the books or chat scaffold screens, returning that helper's result.
 */
package com.quaneno.app.ui.screens;

import kotlin.jvm.functions.Function1;

public final class TitledCardAction implements Function1 {
    public final String title;
    // selects the branch taken in invoke
    public final int mode;

    public TitledCardAction(String str, int i) {
        this.mode = i;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 to 2 pick one helper each and any other value reaches
        // collapsedComposerButtonSemantics; every mode casts the argument to z2.z_2.
        switch (this.mode) {
            case 0:
                return BooksScreenCardsKt.setClassCardDescription(this.title, (z2.z_2) obj);
            case 1:
                return BooksScreenCardsKt.setContentDescription(this.title, (z2.z_2) obj);
            case 2:
                return ChatScreenScaffoldKt.landscapeModesToggleSemantics(this.title, (z2.z_2) obj);
            default:
                return ChatScreenScaffoldKt.collapsedComposerButtonSemantics(this.title, (z2.z_2) obj);
        }
    }
}
