package com.quaneno.app.audio

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quaneno.app.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Records the chat's voice input with MediaRecorder (AAC in MPEG-4) into an audio_*.m4a file in the cache dir. */
class AudioRecordingController(
    private val context: Context,
    private val scope: CoroutineScope,
    private val maxDurationMs: Int,
    private val onError: (String) -> Unit,
) {
    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var tickerJob: Job? = null
    private var startedAt = 0L
    private var maxDurationReached = false

    // Compose state, so the screen recomposes when the state or the elapsed time changes.
    private var currentState by mutableStateOf(RecordingState.Idle)
    val state: RecordingState
        get() = currentState

    var elapsedMs by mutableLongStateOf(0L)
        private set

    val maxDurationLabel: String = formatElapsed(maxDurationMs.toLong())

    fun setState(value: RecordingState) {
        currentState = value
    }

    /**
     * Starts recording into a new cache file and returns it; null when not Idle or when the
     * recorder cannot start (the caller tells the user).
     */
    fun startRecording(): File? {
        if (currentState != RecordingState.Idle) return null
        val file = File(context.cacheDir, "audio_${System.currentTimeMillis()}.m4a")
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
        return try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setAudioSamplingRate(44_100)
            mediaRecorder.setAudioEncodingBitRate(64_000)
            // The recorder stops by itself at the limit; stopRecording still returns the file.
            mediaRecorder.setMaxDuration(maxDurationMs)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) maxDurationReached = true
            }
            mediaRecorder.setOnErrorListener { _, what, extra ->
                Log.w(TAG, "recorder error what=$what extra=$extra")
                cancel()
                currentState = RecordingState.Error
                onError(context.getString(R.string.voice_error_recording_stop))
            }
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            outputFile = file
            maxDurationReached = false
            startedAt = SystemClock.elapsedRealtime()
            elapsedMs = 0L
            currentState = RecordingState.Recording
            startTicker()
            file
        } catch (e: Exception) {
            Log.w(TAG, "startRecording failed: ${e.message}", e)
            mediaRecorder.release()
            file.delete()
            null
        }
    }

    /**
     * Stops the recording and returns its file, moving to Processing for the transcription that
     * follows; null (state Error) when nothing usable was recorded or no recording runs.
     */
    fun stopRecording(): File? {
        val mediaRecorder = recorder ?: return null
        val file = outputFile
        cancelJobs()
        val stopped = try {
            mediaRecorder.stop()
            true
        } catch (e: RuntimeException) {
            // stop() fails when nothing was recorded; after the limit the recorder has already
            // stopped itself and the file is complete.
            Log.w(TAG, "stopRecording failed: ${e.message}")
            maxDurationReached
        }
        mediaRecorder.release()
        recorder = null
        if (!stopped || file == null || !file.exists() || file.length() == 0L) {
            file?.delete()
            outputFile = null
            currentState = RecordingState.Error
            return null
        }
        currentState = RecordingState.Processing
        return file
    }

    /** Stops the recording, deletes its file and goes back to Idle. */
    fun cancel() {
        cancelJobs()
        recorder?.let { mediaRecorder ->
            try {
                mediaRecorder.stop()
            } catch (_: RuntimeException) {
                // Nothing recorded yet; the file is deleted below either way.
            }
            mediaRecorder.release()
        }
        recorder = null
        cleanup()
        reset()
    }

    /** Deletes the current recording's file, if any. */
    fun cleanup() {
        outputFile?.delete()
        outputFile = null
    }

    /** Back to Idle with the elapsed time cleared. */
    fun reset() {
        cancelJobs()
        elapsedMs = 0L
        currentState = RecordingState.Idle
    }

    /** Frees the recorder; a recording still running is abandoned. */
    fun release() {
        cancelJobs()
        recorder?.release()
        recorder = null
    }

    /** The transcription of the recorded file is over, so the file is no longer needed. */
    fun finishTranscription() {
        cleanup()
    }

    /** The controller only records and never plays back, so there is no playback to stop. */
    fun stopPlayback() {
    }

    fun cancelJobs() {
        tickerJob?.cancel()
        tickerJob = null
    }

    private fun startTicker() {
        tickerJob?.cancel()
        tickerJob = scope.launch {
            while (isActive && currentState == RecordingState.Recording) {
                elapsedMs = (SystemClock.elapsedRealtime() - startedAt).coerceAtMost(maxDurationMs.toLong())
                delay(TICK_MS)
            }
        }
    }

    companion object {
        private const val TAG = "AudioRecording"
        private const val TICK_MS = 200L

        /** Minutes and seconds, e.g. 65000 ms gives "1:05". */
        fun formatElapsed(ms: Long): String {
            val totalSeconds = ms / 1000
            return "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
        }
    }
}
