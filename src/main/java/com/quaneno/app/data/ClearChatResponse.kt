/*
 * Holds a single Boolean cleared flag decoded from a JSON response.
 */
package com.quaneno.app.data

data class ClearChatResponse(
    val cleared: Boolean
)
