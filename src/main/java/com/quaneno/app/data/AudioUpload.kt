/*
 * Bundles an audio file, MIME type and language; bookId and sessionId default to null.
 */
package com.quaneno.app.data

import java.io.File

data class AudioUpload(
    val audioFile: File,
    val mimeType: String,
    val language: String,
    val bookId: String? = null,
    val sessionId: String? = null
)
