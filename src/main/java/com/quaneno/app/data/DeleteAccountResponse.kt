/*
 * Reports whether deletion happened; softDelete stays null when soft_delete is missing.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse(val deleted: Boolean, @SerializedName("soft_delete") val softDelete: Boolean? = null)
