package com.quaneno.app.data

/** Body of auth/register. The consents are checked on the device and not sent. */
data class RegisterRequest(val email: String, val username: String, val password: String)
