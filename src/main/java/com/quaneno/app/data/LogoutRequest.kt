/*
 * Logout body sending the refresh token, possibly null, under key refresh_token.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class LogoutRequest(@SerializedName("refresh_token") val refreshToken: String?)
