package app.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.n0_2
import androidx.lifecycle.x0_2
import j5.h_2

/**
 * Kinds 0 and 1 both set selectedTeacherId to null in owner.m's state and return Unit. Any other
 * kind returns the n0_2 handle of owner.l.
 */
internal class SavedStateLambda(
    private val owner: h_2,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val selectedTeacherId = owner.m.value as n0_2
                selectedTeacherId.c("selectedTeacherId", null)
                return Unit
            }

            1 -> {
                val level = owner.m.value as n0_2
                level.c("selectedTeacherId", null)
                return Unit
            }

            else -> {
                val level = owner.l
                var handle: n0_2? = null
                // The handle is reachable only once level.i is set and before the lifecycle is
                // DESTROYED. Otherwise IllegalStateException is thrown.
                if (level.i) {
                    if (level.j.c != Lifecycle.State.DESTROYED) {
                        handle = (l8.f_2.a(
                            level.a_3,
                            level.m.value as x0_2,
                            4,
                        ).a(m5.b_2::class) as m5.b_2).a
                    } else {
                        throw IllegalStateException(
                            "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
                        )
                    }
                } else {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
                    )
                }
                return handle
            }
        }
    }
}
