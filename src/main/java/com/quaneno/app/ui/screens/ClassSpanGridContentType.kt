/*
 * Maps a span-grid index to the content type the function gives that class group.
 */
package com.quaneno.app.ui.screens

class ClassSpanGridContentType(
    private val contentType: (ClassGroup) -> Any?,
    private val items: List<ClassGroup>
) : (Int) -> Any? {
    override operator fun invoke(idx: Int): Any? = contentType(items[idx])
}
