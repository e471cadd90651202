/*
 * Renders the chat input bar at the bottom of the screen, switching between a text-entry row and a
 * voice-recording row depending on voiceState. The text direction comes from the first strongly
 * directional character of the typed text, falling back to defaultRtl, and it sets the alignment
 * of both the input and its placeholder. The trailing button is chosen from the stop state, the
 * forceSendStop flag and whether there is text or an attached image, and it cross-fades between a
 * mic button and a send/stop button. The caller owns the text, status, voice state and attachment,
 * and button clicks wired here are reported through the supplied callbacks.
 */
package com.quaneno.app.ui.components

import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Stateless composable: every visible value arrives as a parameter. amplitudes defaults to sixteen
 * zero levels, so the waveform and the mic's averaged level read as zero when the caller supplies
 * none. attachedImageUri being null means no preview row is shown and, with blank text, the mic is
 * offered.
 */
@Composable
fun ChatComposerBar(
    text: String,
    onTextChange: (String) -> Unit,
    placeholder: String,
    textStyle: TextStyle,
    uiState: ComposerUiState,
    sendStopMode: SendStopMode,
    sendContentDescription: String,
    stopContentDescription: String,
    onSend: () -> Unit,
    onStop: () -> Unit,
    status: ComposerStatus?,
    onStatusAction: () -> Unit,
    onStatusDismiss: () -> Unit,
    onStatusSecondaryAction: (() -> Unit)?,
    voiceState: VoiceUiState,
    voiceIdleDescription: String,
    voiceListeningDescription: String,
    voiceProcessingDescription: String,
    stopVoiceContentDescription: String,
    onVoiceClick: () -> Unit,
    voiceEnabled: Boolean,
    forceSendStop: Boolean = false,
    amplitudes: FloatArray = FloatArray(16) { 0f },
    attachedImageUri: Uri? = null,
    isAttachmentUploading: Boolean = false,
    onPickImage: () -> Unit = {},
    onCaptureImage: () -> Unit = {},
    onRemoveImage: () -> Unit = {},
    attachContentDescription: String = "",
    pickImageLabel: String = "",
    captureImageLabel: String = "",
    removeImageContentDescription: String = "",
    defaultRtl: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Colors are read once from the current Material theme, so the bar follows light and dark
    // schemes without extra parameters.
    val cs = MaterialTheme.colorScheme
    // The first strongly directional character decides the text direction
    val firstStrong = text.firstOrNull {
        // Neutral characters such as digits, spaces and punctuation are skipped by this predicate,
        // so for "123 abc" the character found is 'a'.
        val directionality = Character.getDirectionality(it)
        directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT ||
            directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
            directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
    }
    // If the text is empty or holds only neutral characters, the caller's defaultRtl decides, so
    // the placeholder of an empty field is aligned by that flag. For example, "12 שלום" finds a
    // Hebrew letter and gives right-to-left, while "123" falls back to defaultRtl.
    val isRtl = if (firstStrong != null) {
        // Only the two right-to-left classes count here; a left-to-right first character yields
        // false.
        val directionality = Character.getDirectionality(firstStrong)
        directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
            directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
    } else {
        defaultRtl
    }
    // Absolute Right/Left and Rtl/Ltr are used rather than Start/End, so alignment depends only on
    // the typed text and not on the layout direction, which is forced to Ltr further down.
    val textDirection = if (isRtl) TextDirection.Rtl else TextDirection.Ltr
    val textAlign = if (isRtl) TextAlign.Right else TextAlign.Left
    // Because the input row is laid out under a forced Ltr direction, CenterEnd means the right
    // edge and CenterStart the left edge here.
    val textAlignment = if (isRtl) Alignment.CenterEnd else Alignment.CenterStart
    // Both the input and the placeholder share the same alignment and direction, so the hint sits
    // on the same side the typed text will start on.
    val inputStyle = textStyle.copy(color = cs.onSurface, textAlign = textAlign, textDirection = textDirection)
    val placeholderStyle = textStyle.copy(color = cs.onSurfaceVariant, textAlign = textAlign, textDirection = textDirection)
    // Fully transparent container and indicator colors hide the TextField's own background and
    // underline, leaving the rounded Surface as the visible field.
    val transparentContainer = cs.surface.copy(alpha = 0f)
    val transparentIndicator = cs.outline.copy(alpha = 0f)
    // Order matters: showStop and forceSendStop win first, and the mic appears only when neither
    // is set, the text is blank and no image is attached. For example, text "  " with no image
    // gives Mic; empty text with an image gives SendStop.
    val trailingSlot = when {
        uiState.showStop -> ComposerTrailingSlot.SendStop
        forceSendStop -> ComposerTrailingSlot.SendStop
        text.isBlank() && attachedImageUri == null -> ComposerTrailingSlot.Mic
        else -> ComposerTrailingSlot.SendStop
    }
    // Listening and Processing replace the whole input pill with the recording row and hide the
    // status area; any other voice state shows the normal text row.
    val isVoiceActive = voiceState == VoiceUiState.Listening || voiceState == VoiceUiState.Processing

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = cs.background,
        tonalElevation = 0.dp,
    ) {
        // System-bar and keyboard insets are applied here, so the bar stays above the navigation
        // bar and moves up with the soft keyboard.
        Column(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().imePadding(),
        ) {
            // The divider uses a partly transparent outline color to set the bar apart from the
            // message list above it.
            HorizontalDivider(color = cs.outlineVariant.copy(alpha = 0.45f))
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // While voice is active the status area is hidden, but a Recording status is still
                // read below to drive the timer.
                if (!isVoiceActive) {
                    ComposerStatusArea(status, onStatusAction, onStatusDismiss, onStatusSecondaryAction)
                }

                // Image preview
                if (attachedImageUri != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The preview is cropped into a 72dp rounded square; the null
                        // contentDescription means the image itself is not announced.
                        AsyncImage(
                            model = attachedImageUri,
                            contentDescription = null,
                            modifier = Modifier.size(72.dp).clip(RoundedCornerShape(12.dp)),
                            contentScale = ContentScale.Crop,
                        )
                        // A spinner sits next to the preview for as long as the caller reports the
                        // attachment as uploading.
                        if (isAttachmentUploading) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                        }
                        // Removing the image is blocked while it uploads or while a reply can be
                        // stopped, the same rule that gates the attach button below.
                        IconButton(
                            onClick = onRemoveImage,
                            enabled = !isAttachmentUploading && !uiState.showStop,
                        ) {
                            Icon(Icons.Default.Close, removeImageContentDescription)
                        }
                    }
                }

                // Forcing Ltr layout keeps the attach button on the left and the trailing button
                // on the right in every locale; text direction inside the field is handled
                // separately through textDirection.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // animateContentSize smooths height changes as the field grows toward its
                    // 160dp cap or as the pill switches between text and voice modes. The slightly
                    // raised elevation and lower container color mark the recording state.
                    Surface(
                        modifier = Modifier.fillMaxWidth().animateContentSize(),
                        shape = RoundedCornerShape(28.dp),
                        color = if (isVoiceActive) cs.surfaceContainerLow else cs.surfaceContainerHigh,
                        tonalElevation = if (isVoiceActive) 4.dp else 3.dp,
                        shadowElevation = if (isVoiceActive) 2.dp else 1.dp,
                    ) {
                        if (isVoiceActive) {
                            // Voice recording: timer, waveform and stop button
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .defaultMinSize(minHeight = 56.dp)
                                    .padding(horizontal = 4.dp, vertical = 6.dp),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Elapsed time is shown only while Listening and only when the
                                // status is ComposerStatus.Recording; Processing, or any other
                                // status, shows 0:00.
                                val recordedSeconds = when (voiceState) {
                                    VoiceUiState.Listening -> (status as? ComposerStatus.Recording)?.seconds ?: 0
                                    else -> 0
                                }
                                // For example, 125 seconds gives 2 minutes and 5 seconds, shown as
                                // "2:05" because of the zero-padded seconds. Minutes are not
                                // capped, so 3600 seconds shows "60:00".
                                val minutes = recordedSeconds / 60
                                val seconds = recordedSeconds % 60
                                Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                                    Text(
                                        "%d:%02d".format(minutes, seconds),
                                        color = cs.error,
                                        style = MaterialTheme.typography.titleLarge,
                                    )
                                }
                                // The waveform takes the width left between the two fixed 48dp
                                // boxes for the timer and the stop button.
                                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                                    WaveformVisualizer(amplitudes, Modifier, 5.dp, 28.dp, 6.dp)
                                }
                                Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                                    // The mode is fixed to Stop and, compared with the call at the
                                    // end of the row, onVoiceClick sits where onStop goes there,
                                    // so ending a recording goes through the same callback that
                                    // started it.
                                    SendStopButton(
                                        SendStopMode.Stop,
                                        sendContentDescription,
                                        stopVoiceContentDescription,
                                        onSend,
                                        onVoiceClick,
                                        Modifier,
                                        StopIconType.Square,
                                    )
                                }
                            }
                        } else {
                            // Bottom alignment keeps the attach and trailing buttons on the last
                            // line as the text field grows to several lines.
                            Row(
                                modifier = Modifier
                                    .defaultMinSize(minHeight = 56.dp)
                                    .padding(horizontal = 4.dp, vertical = 6.dp),
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                verticalAlignment = Alignment.Bottom,
                            ) {
                                // Attaching is disabled under the same condition as removing the
                                // preview: while uploading or while showStop is set.
                                ChatAttachPhotoButton(
                                    !isAttachmentUploading && !uiState.showStop,
                                    attachContentDescription,
                                    pickImageLabel,
                                    captureImageLabel,
                                    onPickImage,
                                    onCaptureImage,
                                )

                                // Text input
                                Box(
                                    modifier = Modifier.weight(1f).fillMaxWidth(),
                                    contentAlignment = textAlignment,
                                ) {
                                    // Typing is gated by uiState.canType. The field grows from
                                    // 44dp up to 160dp and six lines, then scrolls, and the
                                    // keyboard offers sentence capitalization and autocorrect.
                                    TextField(
                                        value = text,
                                        onValueChange = onTextChange,
                                        modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp, max = 160.dp),
                                        enabled = uiState.canType,
                                        textStyle = inputStyle,
                                        placeholder = {
                                            Text(
                                                placeholder,
                                                modifier = Modifier.fillMaxWidth(),
                                                textAlign = textAlign,
                                                style = placeholderStyle,
                                            )
                                        },
                                        keyboardOptions = KeyboardOptions(
                                            capitalization = KeyboardCapitalization.Sentences,
                                            autoCorrectEnabled = true,
                                        ),
                                        maxLines = 6,
                                        shape = RoundedCornerShape(0.dp),
                                        colors = TextFieldDefaults.colors(
                                            focusedTextColor = cs.onSurface,
                                            unfocusedTextColor = cs.onSurface,
                                            disabledTextColor = cs.onSurface.copy(alpha = 0.38f),
                                            focusedContainerColor = transparentContainer,
                                            unfocusedContainerColor = transparentContainer,
                                            disabledContainerColor = transparentContainer,
                                            errorContainerColor = transparentContainer,
                                            cursorColor = cs.primary,
                                            focusedIndicatorColor = transparentIndicator,
                                            unfocusedIndicatorColor = transparentIndicator,
                                            disabledIndicatorColor = transparentIndicator,
                                            errorIndicatorColor = transparentIndicator,
                                            focusedPlaceholderColor = cs.onSurfaceVariant,
                                            unfocusedPlaceholderColor = cs.onSurfaceVariant,
                                        ),
                                    )
                                }

                                // Trailing button: Voice or Send/Stop
                                Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                                    // The content is keyed on the slot enum, so only a switch
                                    // between Mic and SendStop cross-fades; a change of
                                    // sendStopMode within SendStop updates the button in place.
                                    AnimatedContent(
                                        targetState = trailingSlot,
                                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                                        label = "composerTrailing",
                                    ) { slot ->
                                        when (slot) {
                                            // The mic receives a single level, the mean of all
                                            // amplitudes; sixteen values of 0.5 give 0.5, and the
                                            // zero default gives 0.
                                            ComposerTrailingSlot.Mic -> VoiceMicButton(
                                                voiceState,
                                                voiceIdleDescription,
                                                voiceListeningDescription,
                                                voiceProcessingDescription,
                                                onVoiceClick,
                                                Modifier,
                                                voiceEnabled,
                                                48.dp,
                                                amplitudes.average().toFloat(),
                                            )
                                            ComposerTrailingSlot.SendStop -> if (isVoiceActive) {
                                                SendStopButton(
                                                    SendStopMode.Stop,
                                                    sendContentDescription,
                                                    stopVoiceContentDescription,
                                                    onSend,
                                                    onVoiceClick,
                                                    Modifier,
                                                    StopIconType.Square,
                                                )
                                            } else {
                                                // The caller's sendStopMode selects send or stop
                                                // here, with onSend and onStop as the two actions
                                                // and the regular stop description for
                                                // accessibility.
                                                SendStopButton(
                                                    sendStopMode,
                                                    sendContentDescription,
                                                    stopContentDescription,
                                                    onSend,
                                                    onStop,
                                                    Modifier,
                                                    StopIconType.Square,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
