package com.quaneno.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quaneno.app.data.SessionStore
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Starts the backend stand-in on a free port and points the app's base URL at it. */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(0)
        server.setStreamDelayMillis(0)
        System.setProperty("fero.base.url", server.baseUrl())
        // Each test's Application has its own files directory and so its own, empty DataStores
        // (applicationPreferencesDataStore), as on a fresh install.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Robolectric's default network has no internet capability; a connected device's has.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager.getNetworkCapabilities(manager.activeNetwork))
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun after() {
        // Destroying the activities cancels their coroutines, so none runs on into the next test.
        launched.forEach { it.close() }
        server.stop()
        System.clearProperty("fero.base.url")
    }

    /** Creates a verified account and stores its session, as a sign-in would. */
    fun signIn(email: String = "student@example.com", password: String = "secret123") {
        server.addAccount(email, "student", password, true)
        val (access, refresh) = server.loginToken(email)
        val session = SessionStore(ApplicationProvider.getApplicationContext())
        session.accessToken = access
        session.refreshToken = refresh
        session.currentUserId = server.userId(email)
    }

    private val launched = mutableListOf<ActivityScenario<MainActivity>>()

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { launched += it }
}
