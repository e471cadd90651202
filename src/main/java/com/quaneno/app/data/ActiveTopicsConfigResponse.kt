package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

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
    @b_2("active_count")
    val activeCount: Int,
    @b_2("inactive_count")
    val inactiveCount: Int
)
