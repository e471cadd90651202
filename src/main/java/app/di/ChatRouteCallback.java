/*
 * Turns a pair of identifiers into a chat route and navigates there. classId chooses between a
 * String form and a UUID form.
 */
package app.di;

import com.quaneno.app.MainActivity;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function2;

import java.util.UUID;

import kotlin.Unit;

public final class ChatRouteCallback implements Function2 {
    public final int classId;
    public final NavController navigator;

    public ChatRouteCallback(NavController navigator, int classId) {
        this.classId = classId;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                String bookId = (String) obj;
                String chatSessionId = (String) obj2;
                final int stability = MainActivity.STABILITY;
                // Both arguments must be non-null, or getClass throws. The route is built from
                // bookId alone, so "42" gives chat/42.
                bookId.getClass();
                chatSessionId.getClass();
                this.navigator.navigate("chat/".concat(bookId));
                return unit;
            }
            default: {
                UUID bookId = (UUID) obj;
                UUID chatSessionId = (UUID) obj2;
                final int stability = MainActivity.STABILITY;
                bookId.getClass();
                chatSessionId.getClass();
                // Any classId other than 0 takes this branch. UUID.toString fills both slots,
                // giving chat/<book uuid>?sessionId=<session uuid>.
                this.navigator.navigate("chat/" + bookId + "?sessionId=" + chatSessionId);
                return unit;
            }
        }
    }
}
