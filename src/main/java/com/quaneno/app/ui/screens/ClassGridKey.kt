/*
 * Maps an index to the key the function gives that class group.
 */
package com.quaneno.app.ui.screens

class ClassGridKey(
    private val key: (ClassGroup) -> Any,
    private val items: List<ClassGroup>
) : (Int) -> Any {
    override operator fun invoke(idx: Int): Any = key(items[idx])
}
