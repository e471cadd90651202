/*
 * Defers a composable that needs only one int: credits chip content (kind 0), the account credits
 * row (kind 1), book card content (kind 2) or the referral count row (any other kind). Each gets
 * value, the composer and the unboxed changed int.
 */
package com.quaneno.app.ui.components;

import com.quaneno.app.ui.screens.AccountScreenKt;
import com.quaneno.app.ui.screens.BooksScreenCardsKt;
import com.quaneno.app.ui.screens.ReferralScreenKt;

public final class ScreenIndexLambda implements ka.p_2 {
    public final int kind;
    public final int value;

    public ScreenIndexLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int i = this.kind;
        c1.m_2 composer = (c1.m_2) rawComposer;
        int intValue = (Integer) rawChanged;
        switch (i) {
            case 0:
                return CreditsChipKt.creditsChipContent(this.value, composer, intValue);
            case 1:
                return AccountScreenKt.accountCreditsRow(this.value, composer, intValue);
            case 2:
                return BooksScreenCardsKt.bookCardContent(this.value, composer, intValue);
            // Negative kinds and any kind above 2 also reach the referral row.
            default:
                return ReferralScreenKt.referralCountRow(this.value, composer, intValue);
        }
    }

}
