/*
 * Builds an OkHttp client with basic logging and fixed timeouts, a Gson instance with a custom
 * MessageDto deserializer, and a Retrofit FeroApi on top of both. Each create call builds new
 * instances and returns the API together with its client, so callers can reuse the same client.
 */
package com.quaneno.app.data

import com.google.gson.GsonBuilder
import com.quaneno.app.BuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API and the HTTP client it runs on.
 */
object ApiFactory {
    fun create(): ApiBundle {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs request and response lines only, without headers or bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // Timeouts of 15, 300 and 30 seconds
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.connectTimeout(15L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(300L, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS)
        val client = clientBuilder.build()

        val gson = GsonBuilder()
            .registerTypeAdapter(MessageDto::class.java, MessageDtoDeserializer())
            .create()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(BuildConfig.baseUrl())
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        // MessageDto values in FeroApi responses are parsed through the MessageDtoDeserializer
        // registered above.
        val api = retrofitBuilder.build().create(FeroApi::class.java)

        return ApiBundle(api = api, httpClient = client)
    }
}
