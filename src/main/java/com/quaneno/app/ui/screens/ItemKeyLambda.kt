/*
 * Maps a list index to the key of the message at it.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.data.MessageDto

class ItemKeyLambda(
    private val key: (MessageDto) -> Any,
    private val items: List<MessageDto>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
