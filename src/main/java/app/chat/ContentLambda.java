/*
 * Captures the arguments of one ChatImagePreview call so that invoke can repeat that call later
 * with a Composer it is given. Each call passes the stored changed mask through
 * RecomposeUtils.updateChangedFlags.
 */
package app.chat;

import core.Unit;

import functions.Action;
import functions.SuspendBlock2;

import runtime.Composer;
import runtime.RecomposeUtils;

/** Recomposition lambda that calls {@link ChatMessageComposables#ChatImagePreview} again. */
public final class ContentLambda implements SuspendBlock2 {
    public final int variant;
    public final String sender;
    public final String imageUrl;
    public final Action callbacks;
    public final int changed;

    public ContentLambda(String sender, String imageUrl, Action callbacks, int changed, int variant) {
        this.variant = variant;
        this.sender = sender;
        this.imageUrl = imageUrl;
        this.callbacks = callbacks;
        this.changed = changed;
    }

    /**
     * The second argument is read as a Number, but its value is not used. Variant 0 and every
     * other variant make the same call with the captured sender, imageUrl and callbacks, and
     * return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    // Bit 1 is ORed into the captured mask before conversion, so a changed value
                    // of 6 becomes 7.
                    int flags = RecomposeUtils.updateChangedFlags(this.changed | 1);
                    ChatMessageComposables.ChatImagePreview(sender, imageUrl, callbacks, composer, flags);
                    break;
                }
            default:
                {
                    int flags = RecomposeUtils.updateChangedFlags(this.changed | 1);
                    ChatMessageComposables.ChatImagePreview(sender, imageUrl, callbacks, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
