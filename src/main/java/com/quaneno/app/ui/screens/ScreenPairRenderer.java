/*
 * Stores two untyped values and, when called with a scope object, a Composer and an Integer,
 * passes them to one of five composable-body helpers on the books, contact, how-to and recent-chat
 * screens. The mode decides how invoke casts both the stored pair and the first call argument, so
 * the values given to the three-argument constructor must match the chosen mode.
 */
package com.quaneno.app.ui.screens;

import androidx.compose.runtime.Composer;

import com.quaneno.app.data.RecentChatSessionDto;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenPairRenderer implements Function3 {
    public final Object first;
    public final Object second;
    // selects the branch taken in invoke
    public final int mode;

    public ScreenPairRenderer(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any mode outside 0 to 3, including one set through the three-argument constructor, takes
        // the default branch, so first must then be a String and second a RecentChatSessionDto.
        switch (this.mode) {
            case 0:
                return BooksScreenCardsKt.classCardContent((String) this.first, (ClassGroup) this.second, (y.w_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ContactUsScreenKt.renderSupportChatCta((c1.t2) this.first, (Function1) this.second, (a0.c_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return HowToUseScreenKt.buildFeatureList((List) this.first, (List) this.second, (y.x0_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return RecentChatScreenKt.buildSessionsContent((c1.t2) this.first, (Function2) this.second, (y.p_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return RecentChatScreenKt.buildSessionRowContent((RecentChatSessionDto) this.second, (String) this.first, (y.w_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Sets mode 4 and stores the session in second and the String in first, the reverse of the
     * parameter order; invoke then passes the session first to buildSessionRowContent.
     */
    public ScreenPairRenderer(RecentChatSessionDto recentChatSessionDto, String str) {
        this.mode = 4;
        this.second = recentChatSessionDto;
        this.first = str;
    }
}
