/*
 * Shows a 48 dp icon button that opens a two-entry dropdown and runs the caller's callback for the
 * chosen entry. One remembered Boolean holds whether the menu is open. It is created in
 * ChatAttachPhotoButton, read by the dropdown through isMenuExpanded, and handed to the menu
 * items. Every write goes through setMenuExpanded, either directly or via expandMenu, collapseMenu
 * and the two onAttachPhoto helpers. Button and dropdown share one Box, so the menu is anchored to
 * the button.
 */
package com.quaneno.app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ChatAttachPhotoButton(
  enabled: Boolean,
  label: String,
  hint: String,
  title: String,
  onCameraClick: () -> Unit,
  onGalleryClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Remembered so the open flag survives recomposition; it starts false, so the menu appears only
  // after interaction.
  val expanded = remember { mutableStateOf(false) }
  val colorScheme = MaterialTheme.colorScheme
  Box(modifier = modifier, contentAlignment = Alignment.Center) {
    // The click and the dismiss request each build a MenuActionLambda over the same state, with
    // index 0 and 1 respectively, and invoke it immediately.
    IconButton(
      onClick = { MenuActionLambda(expanded, 0).invoke() },
      modifier = Modifier.size(48.dp),
      enabled = enabled,
      colors = IconButtonDefaults.iconButtonColors(
        containerColor = colorScheme.surface,
        contentColor = colorScheme.primary,
        disabledContainerColor = colorScheme.surfaceVariant,
        disabledContentColor = colorScheme.onSurfaceVariant,
      ),
    ) {
      addIcon(label)
    }
    DropdownMenu(
      expanded = isMenuExpanded(expanded),
      onDismissRequest = { MenuActionLambda(expanded, 1).invoke() },
    ) {
      // hint becomes the first item's text and title the second's, so callers must supply them in
      // that order.
      buildMenuItems(
        onCameraClick = onCameraClick,
        onGalleryClick = onGalleryClick,
        cameraLabel = hint,
        galleryLabel = title,
        menuState = expanded,
        iconTint = colorScheme.primary,
      )
    }
  }
}

/**
 * Called during composition, so reading the MutableState here makes the dropdown recompose
 * whenever the flag changes.
 */
private fun isMenuExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setMenuExpanded(
  state: MutableState<Boolean>,
  value: Boolean,
) {
  state.value = value
}

internal fun expandMenu(state: MutableState<Boolean>) {
  setMenuExpanded(state, true)
}

internal fun collapseMenu(state: MutableState<Boolean>) {
  setMenuExpanded(state, false)
}

@Composable
private fun addIcon(label: String) {
  // The label serves as the button's content description for accessibility services.
  Icon(Icons.Filled.Add, contentDescription = label, modifier = Modifier.size(24.dp))
}

/**
 * Decorative icon with a null content description, so screen readers announce only the item text.
 */
@Composable
private fun addPhotoAlternateIcon(tint: Color) {
  Icon(Icons.Filled.AddPhotoAlternate, contentDescription = null, tint = tint)
}

@Composable
private fun cameraAltIcon(tint: Color) {
  Icon(Icons.Filled.CameraAlt, contentDescription = null, tint = tint)
}

@Composable
private fun menuItemText(label: String) {
  Text(label)
}

@Composable
private fun buildMenuItems(
  onCameraClick: () -> Unit,
  onGalleryClick: () -> Unit,
  cameraLabel: String,
  galleryLabel: String,
  menuState: MutableState<Boolean>,
  iconTint: Color,
) {
  // Each item passes its own callback, the shared state and an index (0 first, 1 second) to
  // ChatAttachPhotoActionLambda.
  DropdownMenuItem(
    text = { menuItemText(cameraLabel) },
    onClick = { ChatAttachPhotoActionLambda(onCameraClick, menuState, 0).invoke() },
    leadingIcon = { addPhotoAlternateIcon(iconTint) },
  )
  DropdownMenuItem(
    text = { menuItemText(galleryLabel) },
    onClick = { ChatAttachPhotoActionLambda(onGalleryClick, menuState, 1).invoke() },
    leadingIcon = { cameraAltIcon(iconTint) },
  )
}

internal fun onAttachPhotoConfirm(
  action: () -> Unit,
  menuState: MutableState<Boolean>,
) {
  // Closing first means the flag is already false even if the action throws; for example, with the
  // menu open, a tap sets false and then calls the callback once.
  setMenuExpanded(menuState, false)
  action.invoke()
}

/**
 * Same order as onAttachPhotoConfirm: collapse, then run the action.
 */
internal fun onAttachPhotoDismiss(
  action: () -> Unit,
  menuState: MutableState<Boolean>,
) {
  setMenuExpanded(menuState, false)
  action.invoke()
}
