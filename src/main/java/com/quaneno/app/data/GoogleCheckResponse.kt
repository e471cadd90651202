/*
 * Reply of the Google account check, holding only the exists flag.
 */
package com.quaneno.app.data

data class GoogleCheckResponse(
    val exists: Boolean,
)
