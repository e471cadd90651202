/*
 * Covers the chat's photo and voice input: a picked gallery photo, a camera capture, recordings
 * that are transcribed or refused, and a denied microphone permission. Each test signs in,
 * launches, and opens the Mathematics 7 chat; Robolectric's activity and application shadows then
 * answer the picker, camera and permission requests the app starts. The checks read the composer
 * text, the credits chip, the server's request counts and the files left in the cache directory.
 * The class-level Config installs MicrophoneStandIn in place of the recorder, and
 * ShadowSystemClock sets how long a recording lasts.
 */
package com.quaneno.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.quaneno.app.data.ImageCompression
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import stubs.microphone.MicrophoneStandIn

/** The chat with a photo from the picker and with the voice, the microphone being the stand-in in stubs/. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MicrophoneStandIn::class])
class ChatMediaTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * The backend is the outer rule, so the server and cleared stores exist before the compose
     * rule and outlive it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val app get() = ApplicationProvider.getApplicationContext<FeroApplication>()

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * With substring set, a node matches if its text only contains the label, as the server's
     * longer replies need.
     */
    private fun waitFor(label: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(label, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForIcon(description: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }

    private fun click(label: String) {
        waitFor(label)
        // Taps the first match, since a label can appear on more than one node.
        compose.onAllNodes(hasText(label))[0].performClick()
    }

    private fun clickIcon(description: String) {
        waitForIcon(description)
        compose.onAllNodes(hasContentDescription(description))[0].performClick()
    }

    private fun openChat() {
        click("Grade 7")
        click("Mathematics 7")
        // The composer's editable field and the 100-credit chip both show once the chat has
        // loaded.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        waitFor(text(R.string.credits_chip, 100))
    }

    /**
     * Reads the first editable node's text, or an empty string if there is none.
     */
    private fun composerText(): String = compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().firstOrNull()
        ?.config?.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()

    /**
     * Recordings are the cache files whose names start with "audio_"; orEmpty covers listFiles
     * returning null.
     */
    private fun recordings() = app.cacheDir.listFiles { f -> f.name.startsWith("audio_") }.orEmpty()

    @Test
    fun aPickedPhotoIsPreviewedCompressedAndSentWithText() {
        backend.signIn()
        val scenario = backend.launch()
        openChat()
        // The gallery's photo: a 3000x1800 PNG, which ImageCompression scales to its long-edge limit as a JPEG.
        val photo = File(app.cacheDir, "gallery_photo.png")
        photo.outputStream().use { out ->
            Bitmap.createBitmap(3000, 1800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
                // Quality means nothing to PNG on a device; Robolectric's encoder takes it as the deflate level.
                .compress(Bitmap.CompressFormat.PNG, 0, out)
        }
        // The photo is handed back as a content URI from the app's FileProvider, the kind of URI a
        // picker returns.
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", photo)

        clickIcon(text(R.string.chat_attach_photo))
        click(text(R.string.chat_pick_image))
        // Takes the picker launch the app started and answers it with RESULT_OK and the photo's
        // URI as its data.
        scenario.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        // The remove-image button shows once the preview is in place.
        waitForIcon(text(R.string.cd_remove_image))

        compose.onNode(hasSetTextAction()).performTextInput("what is on this page")
        clickIcon(text(R.string.cd_send))
        val (width, height) = ImageCompression.computeTargetSize(3000, 1800)
        // 1440 is 1800 × 0.8, so with proportional scaling the long edge becomes 3000 × 0.8 =
        // 2400.
        assertEquals(ImageCompression.MAX_LONG_EDGE_PX to 1440, width to height)
        // The reply comes under the photo, below the small test screen's fold.
        waitFor(text(R.string.credits_chip, 99))
        // Both parts must be in one reply node: the server's description of the compressed image
        // and its echo of the typed text.
        val reply = hasText("JPEG ${width}x$height pixels", substring = true) and hasText("you sent \"what is on this page\"", substring = true)
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(reply)
        waitFor("JPEG ${width}x$height pixels", substring = true)
    }

    @Test
    fun aCameraPhotoIsTakenIntoTheCacheAndPreviewed() {
        backend.signIn()
        // Granted before launch, so no permission prompt comes before the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scenario = backend.launch()
        openChat()

        clickIcon(text(R.string.chat_attach_photo))
        click(text(R.string.chat_capture_image))
        scenario.onActivity { activity ->
            val camera = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
            // The camera writes the photo to the app's file it was handed.
            val uri = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            app.contentResolver.openOutputStream(uri)!!.use { out ->
                Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, out)
            }
            // The result carries no data, since the photo is already in the file.
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        }
        waitForIcon(text(R.string.cd_remove_image))
        // Exactly one "camera_" file in the cache shows the capture landed there.
        assertEquals(1, app.cacheDir.listFiles { f -> f.name.startsWith("camera_") }.orEmpty().size)
    }

    @Test
    fun aRecordingIsTranscribedIntoTheComposerAndAnEmptyOrOversizedOneShowsItsError() {
        backend.signIn()
        // Config allows 10 minutes and 1 MB; at the app's 64 kbit/s, 1 MB is about 131 seconds.
        backend.server.setAudioLimits(600, 1)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        backend.launch()
        openChat()

        clickIcon(text(R.string.cd_voice))
        waitForIcon(text(R.string.cd_stop_recording))
        // Advances the shadowed clock, so the recording lasts three seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        clickIcon(text(R.string.cd_stop_recording))
        // The server's transcription fills the composer with the recording's length and byte
        // count.
        compose.waitUntil(10_000) { Regex("voice note of 3\\.\\d seconds, \\d+ bytes").matches(composerText()) }
        // The recording file is removed once it has been uploaded.
        compose.waitUntil(10_000) { recordings().isEmpty() }

        // Stopped at once: under a second holds no speech, and the transcription fails.
        compose.onNode(hasSetTextAction()).performTextClearance()
        clickIcon(text(R.string.cd_voice))
        // Stopped without advancing the clock, so this recording has no measured length.
        clickIcon(text(R.string.cd_stop_recording))
        waitFor(text(R.string.voice_error_transcription))
        // Two uploads: the instant recording was sent too, and the failure came back from the
        // server.
        assertEquals(2, backend.server.requests("POST chat/audio"))

        // 200 seconds is over 1 MB: it is refused on the device and never uploaded.
        clickIcon(text(R.string.cd_voice))
        waitForIcon(text(R.string.cd_stop_recording))
        // 200 seconds is longer than the roughly 131 seconds that fit in 1 MB.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(200))
        clickIcon(text(R.string.cd_stop_recording))
        // The error names the 1 MB limit.
        waitFor(text(R.string.voice_error_too_large, 1))
        assertEquals(2, backend.server.requests("POST chat/audio"))
        // The refused recording's file is deleted as well.
        assertTrue(recordings().isEmpty())
    }

    @Test
    fun theMicrophoneIsAskedForFirstAndARefusalRecordsNothing() {
        backend.signIn()
        // Denied before launch, so tapping the voice button must ask for the permission.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val scenario = backend.launch()
        openChat()

        clickIcon(text(R.string.cd_voice))
        // The app's own explanation dialog appears before any system request.
        waitFor(text(R.string.voice_permission_title))
        click(text(R.string.voice_permission_allow))
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
            // Delivers the denial the way the system would after the user refuses.
            activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
            )
        }
        // The explanation dialog closes after the refusal.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text(R.string.voice_permission_title))).fetchSemanticsNodes().isEmpty() }
        waitForIcon(text(R.string.cd_voice))
        // No stop button: recording never started.
        assertTrue(compose.onAllNodes(hasContentDescription(text(R.string.cd_stop_recording))).fetchSemanticsNodes().isEmpty())
        // No recording file was created.
        assertTrue(recordings().isEmpty())
    }
}
