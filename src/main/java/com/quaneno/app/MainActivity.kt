package com.quaneno.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.di.ActivityRetainedComponent
import app.di.MainActivityInjector
import app.di.ViewModelKeyMapProvider
import app.di.fetchConfigCoroutine
import app.theme2.AppTheme
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.BookRepository
import com.quaneno.app.data.ConfigResponse
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.ModelRepository
import com.quaneno.app.data.SessionStore
import com.quaneno.app.ui.screens.UpdateRequiredScreen
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import androidx.lifecycle.lifecycleScope

/**
 * The launcher activity. Its fields come from the singleton component through
 * MainActivityInjector, and its view models from the view-model component that hiltViewModel()
 * reaches through generatedComponent(). The content is the theme, then the config gate, then the
 * navigation host.
 */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {

    lateinit var api: FeroApi
    lateinit var appPreferencesStore: AppPreferencesDataStore
    lateinit var sessionStore: SessionStore
    lateinit var bookRepository: BookRepository
    lateinit var modelRepository: ModelRepository

    @JvmField
    var injected = false

    private val component by lazy {
        val singleton = (application as FeroApplication).generatedComponent() as app.di.SingletonComponent
        ViewModelKeyMapProvider(singleton, ActivityRetainedComponent(singleton))
    }

    init {
        addOnContextAvailableListener(MainActivityInjector(this))
    }

    fun getSession(): SessionStore = sessionStore

    override fun generatedComponent(): Any = component

    override fun componentManager() = this

    // The stored language (English when none is stored) applies to the activity's resources and
    // layout direction; changing it recreates the activity.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        applyOverrideConfiguration(Configuration().apply { setLocale(Locale.forLanguageTag(AppPreferencesDataStore(newBase).getLocaleTagSync())) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a session, the teachers are fetched in the background so that the picker and the
        // chat find them cached.
        lifecycleScope.launch {
            if (getSession().accessToken != null) {
                withContext(Dispatchers.IO) { runCatching { modelRepository.getModels(api, sessionStore) } }
            }
        }
        val startRoute = if (sessionStore.accessToken != null) "books" else "login"
        setContent {
            val themeMode by appPreferencesStore.themeMode.collectAsState(initial = null)
            val dynamicColors by appPreferencesStore.useDynamicColors.collectAsState(initial = null)
            AppTheme.applyTheme(themeMode ?: AppPreferencesDataStore.THEME_SYSTEM, dynamicColors ?: true) {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // ready turns true once the config fetch (or its cached fallback) is done;
                    // config holds a config only when it demands a newer version.
                    val ready = remember { mutableStateOf(false) }
                    val config = remember { mutableStateOf<ConfigResponse?>(null) }
                    LaunchedEffect(Unit) {
                        fetchConfigCoroutine(this@MainActivity, config, appPreferencesStore.cachedConfig.first(), ready)
                    }
                    val navController = rememberNavController()
                    val required = config.value
                    when {
                        !ready.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                        required != null -> UpdateRequiredScreen(required)
                        else -> SharedTransitionLayout {
                            AppNavHost(navController, startRoute, this@MainActivity, this)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** The stability flags that the compiled lambdas read. */
        @JvmField
        val STABILITY = 0

        @JvmField
        val ZERO = 0
    }
}
