package com.quaneno.app.data

import a9.f_2
import com.google.gson.GsonBuilder
import eb.u_2
import eb.v
import rb.b_2
import vb.a_2

/**
 * Builds the API and the HTTP client it runs on.
 */
object ApiFactory {
    fun create(): ApiBundle {
        val loggingInterceptor = b_2()
        loggingInterceptor.b = 2

        // Timeouts of 15, 300 and 30 seconds
        val clientBuilder = u_2()
        clientBuilder.c.add(loggingInterceptor)
        clientBuilder.r = fb.b_2.b(15L)
        clientBuilder.s = fb.b_2.b(300L)
        clientBuilder.t = fb.b_2.b(30L)
        val client = v(clientBuilder)

        // The custom message deserializer must be registered here, because the converter added
        // below uses this Gson instance.
        val gson = GsonBuilder()
            .b(MessageDtoDeserializer())
            .create()

        val retrofitBuilder = f_2(15)
        retrofitBuilder.k()
        retrofitBuilder.e = client
        (retrofitBuilder.g as ArrayList<Any?>).add(a_2(gson))
        val api = retrofitBuilder.l().k() as FeroApi

        // The returned client is the one the API runs on, so its interceptor and timeouts apply to
        // both.
        return ApiBundle(api = api, httpClient = client)
    }
}
