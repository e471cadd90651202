/*
 * Immutable value pairing a message's text and ids with an image file and its MIME type; the other
 * metadata stays null unless supplied.
 */
package com.quaneno.app.data

import java.io.File

/**
 * As a data class it compares by all fields and supports copy; a null sessionId is allowed, and
 * mode defaults to "chat".
 */
data class ChatImageUpload(
    val bookId: String,
    val modelId: String,
    val text: String,
    val sessionId: String?,
    val imageFile: File,
    val mimeType: String,
    val originalFilename: String? = null,
    val originalSizeBytes: Long? = null,
    val compressedSizeBytes: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
    val mode: String = "chat",
)
