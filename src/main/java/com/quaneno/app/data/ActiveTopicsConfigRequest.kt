package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/**
 * Request model for configuring which topics are active.
 *
 * ```json
 * {
 *   "active_topic_ids": [...]
 * }
 * ```
 */
data class ActiveTopicsConfigRequest(
    @SerializedName("active_topic_ids")
    val activeTopicIds: List<String>
)
