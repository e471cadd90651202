/*
 * Gson maps the login reply's snake_case token fields onto these properties, nesting the user
 * object.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token")  val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in")    val expiresIn: Int,
    val user: UserDto,
)
