/*
 * Dispatches a four-argument call by kind to either a content function or a constructor. Kinds 0
 * to 4 cast the third and fourth arguments to c1.m_2 and Integer and pass them after a scope and a
 * second value; any other kind builds and returns a new r0.o_2 from all four arguments.
 */
package com.quaneno.app.ui.components;

import android.content.Context;

import app.flow.l_2;

import com.quaneno.app.ui.screens.ComposableSingletons$BooksScreenSkeletonsKt;

import r0.o_2;

public final class SkeletonLambda4 implements ka.r_2 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public SkeletonLambda4(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.kind) {
            // Kind 0 is the only content case whose second argument is a String rather than an
            // Integer.
            case 0: {
                p.q_2 scope = (p.q_2)first;
                return ComposableSingletons$ChatWaitStatusKt.statusContent(scope, (String)second, (c1.m_2)third, (Integer)fourth);
            }
            case 1: {
                l_2 itemScope = (l_2)first;
                // Kinds 1 and 3 take an app.flow.l_2 scope while kinds 2 and 4 take a0.c_2, so the
                // large and small skeletons cannot be swapped with the list and text ones.
                return ComposableSingletons$BooksScreenSkeletonsKt.shimmerLargeSkeleton(itemScope, (Integer)second, (c1.m_2)third, (Integer)fourth);
            }
            case 2: {
                a0.c_2 itemScope = (a0.c_2)first;
                return ComposableSingletons$BooksScreenSkeletonsKt.shimmerListSkeleton(itemScope, (Integer)second, (c1.m_2)third, (Integer)fourth);
            }
            case 3: {
                l_2 itemScope = (l_2)first;
                return ComposableSingletons$BooksScreenSkeletonsKt.shimmerSmallSkeleton(itemScope, (Integer)second, (c1.m_2)third, (Integer)fourth);
            }
            case 4: {
                a0.c_2 itemScope = (a0.c_2)first;
                return ComposableSingletons$BooksScreenSkeletonsKt.shimmerTextSkeleton(itemScope, (Integer)second, (c1.m_2)third, (Integer)fourth);
            }
            // No content function runs here: every kind other than 0 to 4 returns a fresh object
            // on each call.
            default: {
                aa.f_2 configValue = (aa.f_2)first;
                Context context = (Context)second;
                r0.q_2 provider = (r0.q_2)third;
                j3.b_2 scope = (j3.b_2)fourth;
                return new o_2(configValue, context, provider, scope);
            }
        }
    }
}
