/*
 * Reply of the forgot-password call, holding only the server's ok flag.
 */
package com.quaneno.app.data

data class ForgotPasswordResponse(
    val ok: Boolean,
)
