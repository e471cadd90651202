/*
 * Runs as a suspend function on the caller's coroutine, collecting pickedTeacherIdFlow there while
 * each preference write is handed to the separate scope, so writes are not tied to this
 * collection; null or blank ids are skipped.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.data.AppPreferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// ---------------------------------------------------------------------------
// Stores every non-blank picked teacher id as the preferred teacher (on the
// given scope) and then reports the pick as consumed.
// ---------------------------------------------------------------------------

class PickedTeacherCollector(
    private val pickedTeacherIdFlow: StateFlow<String?>,
    private val scope: CoroutineScope,
    private val onPickedTeacherConsumed: () -> Unit,
    private val appPrefsDataStore: AppPreferencesDataStore
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A StateFlow never completes, so this suspends until the calling coroutine is cancelled;
        // consecutive equal ids are not delivered again.
        pickedTeacherIdFlow.collectLatest { pickedId ->
            if (!pickedId.isNullOrBlank()) {
                // Launched rather than awaited, so onPickedTeacherConsumed runs before the write
                // finishes and collectLatest cannot cancel the write.
                scope.launch {
                    appPrefsDataStore.setPreferredTeacherId(pickedId)
                }
                onPickedTeacherConsumed()
            }
        }
    }
}
