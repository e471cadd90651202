/*
 * Same two-step machine as the single-argument form under the context passed in, except that block
 * is invoked with outerCompletion as its first argument and this continuation as its last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import ka.p_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.a0_2
import p2.k0_2

class ContextReceiverLambdaContinuation(
    completion: Continuation<Any?>?,
    context: aa.f_2?,
    @JvmField val block: p_2,
    @JvmField val outerCompletion: Continuation<Any?>?
) : ContinuationImpl(completion, context) {
    @JvmField
    var state = 0

    /**
     * Step 0 runs block. If block suspends, the next resume lands in step 1 and returns its value.
     * Any resume after that passes a message to k0_2.n and returns null.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (state) {
            0 -> {
                state = 1
                result.getOrThrow()
                a0_2.d(2, block)
                val receiver = outerCompletion
                block.invoke(receiver, this)
            }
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
