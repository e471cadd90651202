/*
 * Maps a list index to the key the given function returns for that book.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.data.BookDto

class BookGridKey(
    private val key: (BookDto) -> Any,
    private val items: List<BookDto>
) : (Int) -> Any {
    override operator fun invoke(idx: Int): Any = key(items[idx])
}
