/*
 * Two-step coroutine around a one-argument block, built on RestrictedContinuationImpl so it
 * carries no context of its own. Otherwise it follows the same state sequence as the
 * context-carrying form.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import ka.l_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.jvm.internal.a0_2
import p2.k0_2

class LambdaCallContinuation(
    @JvmField val block: l_2,
    completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion) {
    @JvmField
    var state = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (state) {
            0 -> {
                state = 1
                result.getOrThrow()
                a0_2.d(1, block)
                block.invoke(this)
            }
            // Reached on the resume that follows step 0; the delivered value becomes this step's
            // result.
            1 -> {
                state = 2
                result.getOrThrow()
            }
            else -> {
                k0_2.n("This coroutine had already completed")
                null
            }
        }
    }
}
