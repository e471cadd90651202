package com.quaneno.app.data

import com.google.gson.GsonBuilder
import com.quaneno.app.BuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient.Builder as u_2
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor as b_2
import retrofit2.Retrofit.Builder as f_2
import retrofit2.converter.gson.GsonConverterFactory as a_2

/**
 * Builds the API and the HTTP client it runs on.
 */
object ApiFactory {
    fun create(): ApiBundle {
        val loggingInterceptor = b_2()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // Timeouts of 15, 300 and 30 seconds
        val clientBuilder = u_2()
        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.connectTimeout(15L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(300L, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS)
        val client = clientBuilder.build()

        // The custom message deserializer must be registered here, because the converter added
        // below uses this Gson instance.
        val gson = GsonBuilder()
            .registerTypeAdapter(MessageDto::class.java, MessageDtoDeserializer())
            .create()

        val retrofitBuilder = f_2()
        retrofitBuilder.baseUrl(BuildConfig.baseUrl())
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(a_2.create(gson))
        val api = retrofitBuilder.build().create(FeroApi::class.java)

        // The returned client is the one the API runs on, so its interceptor and timeouts apply to
        // both.
        return ApiBundle(api = api, httpClient = client)
    }
}
