/*
 * Turns a list index into a content type by applying contentType to the message at that index.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.data.MessageDto

class ItemContentTypeLambda(
    private val contentType: (MessageDto) -> Any,
    private val items: List<MessageDto>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = contentType(items[i])
}
