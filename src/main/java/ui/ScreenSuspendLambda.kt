/*
 * Backs three two-argument suspend lambdas that complete in one step without suspending. invoke
 * ignores its receiver, asks create for a fresh instance bound to completion, and runs it at once
 * with a successful unit result. Kinds 0 and 1 only rethrow a failure, while kind 2 returns the
 * Choreographer of the calling thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui

import android.view.Choreographer
import ka.p_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Several two-argument suspend lambdas share this class; [kind] selects the body.
class ScreenSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(arity, completion), p_2 {

    /**
     * value is unused and the new instance always has arity 2. Every kind other than 0 and 1 maps
     * to a kind 2 instance, so a kind of 5 would run the Choreographer body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        val lambda = when (kind) {
            0 -> ScreenSuspendLambda(2, continuation, 0)
            1 -> ScreenSuspendLambda(2, continuation, 1)
            else -> ScreenSuspendLambda(2, continuation, 2)
        }
        @Suppress("UNCHECKED_CAST")
        return lambda as Continuation<Unit>
    }

    /**
     * Kinds 0 and 1 drop the invokeSuspend result and return unit, while kind 2 returns that
     * result directly.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return when (kind) {
            0 -> {
                val lambda = create(receiver, completion as Continuation<*>) as ScreenSuspendLambda
                val unit = w9.m_2.a
                lambda.invokeSuspend(Result.success(unit))
                unit
            }
            1 -> {
                val lambda = create(receiver, completion as Continuation<*>) as ScreenSuspendLambda
                val unit = w9.m_2.a
                lambda.invokeSuspend(Result.success(unit))
                unit
            }
            else -> (create(receiver, completion as Continuation<*>) as ScreenSuspendLambda)
                .invokeSuspend(Result.success(w9.m_2.a))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = w9.m_2.a
        return when (kind) {
            0 -> {
                result.getOrThrow()
                unit
            }
            1 -> {
                result.getOrThrow()
                unit
            }
            else -> {
                result.getOrThrow()
                // Choreographer.getInstance is per thread and throws if the calling thread has no
                // Looper.
                Choreographer.getInstance()
            }
        }
    }
}
