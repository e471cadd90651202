/*
 * Pairs the Retrofit API with the OkHttp client it was built on.
 */
package com.quaneno.app.data

import okhttp3.OkHttpClient

data class ApiBundle(
    val api: FeroApi,
    val httpClient: OkHttpClient,
)
