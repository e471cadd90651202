/*
 * Google sign-in body: the ID token plus two snake_case consent flags that are false unless the
 * caller sets them.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class GoogleSignInRequest(
    @SerializedName("id_token") val idToken: String,
    @SerializedName("age_consent")        val ageConsent: Boolean = false,
    @SerializedName("privacy_consent")    val privacyConsent: Boolean = false,
)
