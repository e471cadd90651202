/*
 * Requests the config from activity.api and, on success, caches it in appPreferencesStore along
 * with its two audio limits. On failure it applies the limits from the config passed in but does
 * not rewrite the cache. Both paths publish the config through apiState when minAndroidVersionCode
 * exceeds 5, and every path ends by setting loading to true.
 */
package app.di

import androidx.compose.runtime.MutableState
import com.quaneno.app.MainActivity
import com.quaneno.app.data.ConfigResponse

internal suspend fun fetchConfigCoroutine(
    activity: MainActivity,
    apiState: MutableState<ConfigResponse?>,
    config: ConfigResponse?,
    loading: MutableState<Boolean>,
) {
    val result =
        runCatching {
            activity.api.getConfig()
        }
    // A null exception means getConfig returned normally, so the getOrThrow below cannot throw.
    val exceptionOrNull = result.exceptionOrNull()
    var exceptionOrNull3: ConfigResponse?
    if (exceptionOrNull == null) {
        exceptionOrNull3 = result.getOrThrow()
        val activity2 = activity.appPreferencesStore
        activity2.setCachedConfig(exceptionOrNull3)
        activity2.setMaxAudioRecordingSeconds(exceptionOrNull3.maxAudioRecordingSeconds)
        activity2.setMaxAudioFileMb(exceptionOrNull3.maxAudioFileMb)
        // The config is only published when it demands a version code above 5.
        if (5 < exceptionOrNull3.minAndroidVersionCode) {
            apiState.value = exceptionOrNull3
        }
        loading.value = true
        return
    }
    // The request failed: fall back to the cached config, if any.
    exceptionOrNull3 = config ?: run {
        loading.value = true
        return
    }
    val activity3 = activity.appPreferencesStore
    activity3.setMaxAudioRecordingSeconds(exceptionOrNull3.maxAudioRecordingSeconds)
    activity3.setMaxAudioFileMb(exceptionOrNull3.maxAudioFileMb)
    if (5 < exceptionOrNull3.minAndroidVersionCode) {
        apiState.value = exceptionOrNull3
    }
    loading.value = true
}
