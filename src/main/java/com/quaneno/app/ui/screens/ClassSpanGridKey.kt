/*
 * Maps a span-grid index to the key the function gives that group.
 */
package com.quaneno.app.ui.screens

class ClassSpanGridKey(
    private val key: (ClassGroup) -> Any,
    private val items: List<ClassGroup>
) : (Int) -> Any {
    override operator fun invoke(idx: Int): Any = key(items[idx])
}
