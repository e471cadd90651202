package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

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
    @b_2("active_topic_ids")
    val activeTopicIds: List<String>
)
