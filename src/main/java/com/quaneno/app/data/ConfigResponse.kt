/*
 * Holds app configuration parsed from JSON, used for version gating and limits: minimum and latest
 * Android version codes and names, a store link, update messages in English and Arabic, and audio
 * recording limits.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/**
 * Each property maps a snake_case JSON key through SerializedName; per their keys, the audio
 * limits are in seconds and megabytes, with Kotlin defaults of 60 and 10.
 */
data class ConfigResponse(
    @SerializedName("min_android_version_code") val minAndroidVersionCode: Int,
    @SerializedName("latest_android_version_code") val latestAndroidVersionCode: Int,
    @SerializedName("min_android_version_name") val minAndroidVersionName: String,
    @SerializedName("latest_android_version_name") val latestAndroidVersionName: String,
    @SerializedName("play_store_url") val playStoreUrl: String,
    @SerializedName("update_message_en") val updateMessageEn: String,
    @SerializedName("update_message_ar") val updateMessageAr: String,
    @SerializedName("max_audio_recording_seconds") val maxAudioRecordingSeconds: Int = 60,
    @SerializedName("max_audio_file_mb") val maxAudioFileMb: Int = 10
)
