/*
 * Backs two three-argument suspend lambdas, each of which makes one change to target and finishes
 * at once. b ignores its first two arguments, builds a fresh instance with the same target and
 * kind, runs it synchronously with a successful unit result, and returns unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui

import ka.q_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.t_2
import va.f1_2

// Two three-argument suspend lambdas share this class; [kind] selects the body.
class ErrorHandlerLambda(
    @JvmField val target: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(3, completion), q_2 {

    /**
     * The invokeSuspend result is dropped; since neither body suspends, returning unit here is the
     * lambda's completed value.
     */
    override fun b(collector: Any?, cause: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>?
        return when (kind) {
            0 -> {
                val lambda = ErrorHandlerLambda(target as t_2?, continuation, 0)
                val unit = w9.m_2.a
                lambda.invokeSuspend(Result.success(unit))
                unit
            }
            else -> {
                val lambda = ErrorHandlerLambda(target as f1_2?, continuation, 1)
                val unit = w9.m_2.a
                lambda.invokeSuspend(Result.success(unit))
                unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                // A failed result is rethrown before target is touched, so a failure leaves field
                // e unchanged.
                result.getOrThrow()
                (target as t_2).e = true
                w9.m_2.a
            }
            else -> {
                // As with kind 0, a failure is rethrown here and d is not called.
                result.getOrThrow()
                (target as f1_2).d(null)
                w9.m_2.a
            }
        }
    }
}
