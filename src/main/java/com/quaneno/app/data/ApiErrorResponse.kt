/*
 * Wraps the optional detail object of a backend error body for Gson parsing.
 */
package com.quaneno.app.data

data class ApiErrorResponse(
    val detail: ApiErrorDetail? = null
)
