/*
 * Draws a loading placeholder for the books screen: kind 0 a horizontal list skeleton and any
 * other kind a vertical one. Each gets the captured animation flag and count plus the incoming
 * composer and flags.
 */
package com.quaneno.app.ui.screens;

// Skeleton placeholders of the books screen.
public final class SkeletonLambda implements ka.p_2 {

    public final boolean animationEnabled;
    public final int count;
    public final int kind;

    public SkeletonLambda(boolean animationEnabled, int count, int kind) {
        this.animationEnabled = animationEnabled;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        // Both arguments are unboxed before the switch, so a null change flag throws
        // NullPointerException for either kind.
        c1.m_2 composer = (c1.m_2) a0;
        int changed = (Integer) a1;
        switch (kind) {
            case 0: {
                return BooksScreenSkeletonsKt.horizontalListSkeleton(animationEnabled, count, composer, changed);
            }
            default: {
                return BooksScreenSkeletonsKt.verticalListSkeleton(animationEnabled, count, composer, changed);
            }
        }
    }
}
