package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/**
 * Response model for active topics configuration.
 *
 * ```json
 * {
 *   "success": true,
 *   "active_count": 5,
 *   "inactive_count": 2
 * }
 * ```
 */
data class ActiveTopicsConfigResponse(
    val success: Boolean,
    @SerializedName("active_count")
    val activeCount: Int,
    @SerializedName("inactive_count")
    val inactiveCount: Int
)
