/*
 * Maps a span-grid index to the content type the given function gives that book.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.data.BookDto

class BookSpanGridContentType(
    private val contentType: (BookDto) -> Any?,
    private val items: List<BookDto>
) : (Int) -> Any? {
    override operator fun invoke(idx: Int): Any? = contentType(items[idx])
}
