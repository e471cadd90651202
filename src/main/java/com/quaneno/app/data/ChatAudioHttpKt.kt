/*
 * Holds one default Gson instance that ChatAudioHttp reuses to parse response JSON.
 */
@file:JvmName("ChatAudioHttpKt")

package com.quaneno.app.data

import com.google.gson.Gson

internal val gson = Gson()
