/*
 * Request body carrying the email address for the forgot-password call.
 */
package com.quaneno.app.data

data class ForgotPasswordRequest(
    val email: String,
)
