/*
 * Maps a list index to the content type the given function returns for that book.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.data.BookDto

class BookGridContentType(
    private val contentType: (BookDto) -> Any?,
    private val items: List<BookDto>
) : (Int) -> Any? {
    /**
     * An index outside items throws, as List.get does.
     */
    override operator fun invoke(idx: Int): Any? = contentType(items[idx])
}
