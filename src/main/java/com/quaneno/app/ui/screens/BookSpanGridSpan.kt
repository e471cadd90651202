/*
 * Fetches the book at an index and asks the given function, passing the same span scope through,
 * what GridItemSpan that book should occupy.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.quaneno.app.data.BookDto

class BookSpanGridSpan(
    private val span: (LazyGridItemSpanScope, BookDto) -> GridItemSpan,
    private val items: List<BookDto>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope is forwarded unchanged, so the span function can read grid values such as line
     * span.
     */
    override operator fun invoke(scope: LazyGridItemSpanScope, idx: Int): GridItemSpan =
        span(scope, items[idx])
}
