package com.quaneno.app.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

// ── Chat History ─────────────────────────────────────────────
data class MessageDto(
    val id: String,
    val role: String,
    val content: String,
    @SerializedName("created_at")        val createdAt: String,
    @SerializedName("structured_content") val structuredContent: JsonObject? = null,
    val status: String? = null,
    val imageLocalUri: String? = null,
    @SerializedName("image_remote_url")   val imageRemoteUrl: String? = null,
    val mode: String = "chat",
)
