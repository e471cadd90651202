package com.quaneno.app.data

/** Body of auth/resend-verification-code: the account is named by its email. */
data class ResendVerificationCodeRequest(val email: String)
