/*
 * Shows the teacher list from TeacherPickerViewModel in a Scaffold with a back arrow. It reads the
 * Arabic-locale flag from AppPreferencesDataStore so that the list items can be built for that
 * language. Tapping an item calls viewModel.selectTeacher. The Selected event that follows is
 * consumed, its id is passed to onSelected, and onBack then closes the picker. The body is chosen
 * from state: a spinner while loading, an empty state when there are no teachers, and otherwise
 * the list.
 */
package com.quaneno.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.ui.components.EmptyState
import com.quaneno.app.ui.components.buildTeacherItems
import com.quaneno.app.ui.viewmodels.TeacherPickerEvent
import com.quaneno.app.ui.viewmodels.TeacherPickerUiState
import com.quaneno.app.ui.viewmodels.TeacherPickerViewModel

/**
 * The teacher (AI model) list. Picking a teacher stores it as preferred, hands its id back through
 * onSelected (to the screen below) and closes the picker.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SharedTransitionScope.TeacherPickerScreen(
    animatedVisibilityScope: AnimatedVisibilityScope,
    prefs: AppPreferencesDataStore,
    onBack: () -> Unit,
    onSelected: (String) -> Unit,
    viewModel: TeacherPickerViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val event by viewModel.events.collectAsState()
    // Starts as false, so items are built as non-Arabic until the datastore emits its first value.
    val isArabic by prefs.isArabicLocale.collectAsState(initial = false)

    // The selection event arrives once the preference is written.
    LaunchedEffect(event) {
        // A null event or any non-Selected event returns without doing anything. Unlike the auth
        // screens, the event is consumed before the callbacks run.
        val selected = event as? TeacherPickerEvent.Selected ?: return@LaunchedEffect
        viewModel.consumeEvent()
        // onSelected runs before onBack, so the id is delivered while the picker is still on
        // screen.
        onSelected(selected.id)
        onBack()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { teacherPickerTitle() },
                navigationIcon = { IconButton(onClick = onBack) { backIcon() } },
            )
        },
    ) { padding ->
        renderTeacherPickerContent(uiState, isArabic, viewModel, padding)
    }
}

@Composable
private fun renderTeacherPickerContent(
    uiState: TeacherPickerUiState,
    isArabic: Boolean,
    viewModel: TeacherPickerViewModel,
    padding: PaddingValues,
) {
    // Scaffold padding is applied after fillMaxSize, so the content stays clear of the top app
    // bar.
    val modifier = Modifier.fillMaxSize().padding(padding)
    when {
        // Branches are checked in order, so loading wins even if teachers is already non-empty.
        // Likewise, error is shown only when the list is empty.
        uiState.loading -> Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        uiState.teachers.isEmpty() -> EmptyState(
            title = stringResource(R.string.teacher_picker_title),
            subtitle = uiState.error ?: stringResource(R.string.teacher_picker_empty),
            modifier = modifier,
        )
        else -> LazyColumn(modifier) {
            // Passes the list, the locale flag, the current id and selectTeacher as a callback;
            // buildTeacherItems decides how each item uses them.
            buildTeacherItems(uiState.teachers, isArabic, uiState.currentId, viewModel::selectTeacher)
        }
    }
}

@Composable private fun teacherPickerTitle() {
    Text(stringResource(R.string.teacher_picker_title))
}

@Composable private fun backIcon() {
    // cd_back is the icon's content description, the text accessibility services read for the back
    // button.
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_back))
}
