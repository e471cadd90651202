/*
 * Opens a link from a captured text value and a context: the account link for kind 0 and the
 * update link otherwise, returning the handler's result.
 */
package com.quaneno.app.ui.screens;

import android.content.Context;

// Callbacks capturing a text value and a context.
public final class NamedContextLambda implements ka.a_2 {

    public final int kind;
    public final Context context;
    public final String name;

    /**
     * The two constructors differ only in argument order, and that order picks the kind: context
     * first gives kind 1, text first gives kind 0.
     */
    public NamedContextLambda(Context context, String name) {
        this.kind = 1;
        this.context = context;
        this.name = name;
    }

    public NamedContextLambda(String name, Context context) {
        this.kind = 0;
        this.name = name;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                return AccountScreenKt.openAccountLink(context, name);
            }
            default: {
                return UpdateRequiredScreenKt.openUpdateLink(context, name);
            }
        }
    }
}
