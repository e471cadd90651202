/*
 * Pairs a transcript string with its language as a plain value type.
 */
package com.quaneno.app.data

data class AudioTranscriptResponse(
    val transcript: String,
    val language: String
)
