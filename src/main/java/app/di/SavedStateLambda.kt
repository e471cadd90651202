package app.di

import androidx.navigation.NavBackStackEntry


/**
 * Kinds 0 and 1 both set selectedTeacherId to null in owner.m's state and return Unit. Any other
 * kind returns owner's SavedStateHandle.
 */
internal class SavedStateLambda(
    private val owner: NavBackStackEntry,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val selectedTeacherId = owner.savedStateHandle
                selectedTeacherId.set<String>("selectedTeacherId", null)
                return Unit
            }

            1 -> {
                val level = owner.savedStateHandle
                level.set<String>("selectedTeacherId", null)
                return Unit
            }

            else -> {
                // The entry's handle, which the Navigation library makes on first use.
                return owner.savedStateHandle
            }
        }
    }
}
