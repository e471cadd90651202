/*
 * A no-argument click callback that passes the captured message's id to onImageClick.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.data.MessageDto

internal class ImageTapAction(
    private val onImageClick: (String) -> Unit,
    private val message: MessageDto,
) : () -> Unit {
    override fun invoke() = onImageClick(message.id)
}
