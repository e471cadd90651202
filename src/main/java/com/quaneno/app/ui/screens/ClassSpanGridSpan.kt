/*
 * Fetches the class group at an index and asks the given function, with the same span scope, what
 * GridItemSpan that group occupies.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ClassSpanGridSpan(
    private val span: (LazyGridItemSpanScope, ClassGroup) -> GridItemSpan,
    private val items: List<ClassGroup>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override operator fun invoke(scope: LazyGridItemSpanScope, idx: Int): GridItemSpan =
        span(scope, items[idx])
}
