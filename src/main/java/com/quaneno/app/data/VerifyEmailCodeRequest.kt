/*
 * Holds an email address and a code together as one immutable value.
 */
package com.quaneno.app.data

data class VerifyEmailCodeRequest(
    val email: String,
    val code: String,
)
