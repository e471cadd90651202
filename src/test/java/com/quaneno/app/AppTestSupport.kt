package com.quaneno.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import com.quaneno.app.data.BookRepository
import com.quaneno.app.data.GradeRepository
import com.quaneno.app.data.ModelRepository
import com.quaneno.app.data.SessionStore
import com.quaneno.app.data.dataStore
import kotlinx.coroutines.runBlocking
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
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Robolectric makes a new Application per test, but the DataStore delegates keep the first
        // one's store for the whole JVM: each test empties them, as on a fresh install.
        runBlocking {
            context.dataStore.edit { it.clear() }
            BookRepository(context).clearCache()
            GradeRepository(context).clearCache()
            ModelRepository(context).clearCache()
        }
        // FileProvider keeps each authority's roots for the whole JVM, but each test has its own data dir.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        // Robolectric's default network has no internet capability; a connected device's has.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager.getNetworkCapabilities(manager.activeNetwork))
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun after() {
        // Destroying the activities cancels their coroutines, so none writes into the next test's stores.
        launched.forEach { it.close() }
        // A store edit runs its change in the caller's context: one that a closing view model posted
        // to the main thread runs now, or the store would wait for it in every later test.
        shadowOf(Looper.getMainLooper()).idle()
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
