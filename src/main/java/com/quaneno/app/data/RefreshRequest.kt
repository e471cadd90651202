package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/** Body of auth/refresh: trades the refresh token for a new token pair. */
data class RefreshRequest(@SerializedName("refresh_token") val refreshToken: String)
