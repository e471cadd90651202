@file:JvmName("ChatAudioHttpKt")

package com.quaneno.app.data

import com.google.gson.Gson as b_2

/**
 * Shared file-level instance that ChatAudioHttp uses to parse transcription responses.
 */
internal val gson = b_2()
