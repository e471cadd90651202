/*
 * Deletes the cache directory's fero_chat_ and camera_ JPEG files and the audio_ M4A recordings
 * that AudioRecordingController writes, logging failures instead of throwing.
 */
@file:JvmName("CacheCleanup")

package app.filesystem

import android.util.Log
import com.quaneno.app.FeroApplication

fun executeCacheCleanup(application: FeroApplication) {
    try {
        application.cacheDir.listFiles()?.forEach { file ->
            try {
                val name = file.name
                // Prefix and suffix must both match: audio_17.m4a is deleted, audio_17.jpg is
                // kept.
                val shouldDelete = (name.startsWith("fero_chat_") && name.endsWith(".jpg")) ||
                    (name.startsWith("camera_") && name.endsWith(".jpg")) ||
                    (name.startsWith("audio_") && name.endsWith(".m4a"))
                if (shouldDelete && file.exists()) {
                    file.length()
                    file.delete()
                }
            } catch (e: Exception) {
                // A per-file catch keeps one failed deletion from ending the sweep.
                Log.w("FeroApplication", "Failed to delete cached file: ${file.name}", e)
            }
        }
    } catch (e: Exception) {
        Log.e("FeroApplication", "Cache cleanup failed", e)
    }
}
