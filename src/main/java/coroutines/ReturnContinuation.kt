/*
 * Terminal restricted continuation without context: it hands back the resumed value or rethrows
 * the carried failure, keeping no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class ReturnContinuation(
    completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion) {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
