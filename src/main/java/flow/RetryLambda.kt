/*
 * Each private constructor sets the kind and fills only the slots that kind reads, and the caller
 * then runs one of two invoke extensions. The EventScope invoke branches on kind and reports
 * results through the restarter's callbacks or by writing into the Ref holder. The SequenceScope
 * invoke ignores kind and treats target as a producer function.
 */
package flow

import app.math.EventPass
import app.math.EventScope
import app.math.isOutside
import app.math.isReleased
import app.math.sameId
import gesture.GestureCancelled
import gesture.GestureClassified
import gesture.PressReleased
import gesture.awaitFirstPress
import kotlinx.coroutines.isActive
import pointer.awaitAllReleased
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Restricted coroutine bodies.
 *
 * Kinds 0, 1 and 3 run on an [EventScope]:
 * - 0 reports a press to the restarter and reports the release once the pressed pointer is up;
 * - 1 repeats a gesture block while the context is active, waiting for all pointers to be
 *   released after each run;
 * - 3 stores in the result whether the press ended in a release, was classified, or was cancelled.
 *
 * Kind 2 runs on a [SequenceScope] and yields producer values until the producer returns null.
 */
class RetryLambda private constructor(
    private val kind: Int,
    private val collector: Any?,
    private val target: Any?,
) {
    constructor(context: CoroutineContext, block: suspend EventScope.() -> Unit) : this(1, context, block)

    /**
     * This constructor leaves collector null, so it suits only kinds that read nothing but target:
     * kind 0 and the sequence producer.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, target)

    /**
     * Kind 3 awaits every event on the given pass.
     */
    constructor(pass: EventPass, result: Ref.ObjectRef<Any?>) : this(3, pass, result)

    suspend fun EventScope.invoke() {
        when (kind) {
            0 -> {
                val restarter = target as ExamOverlayRestarter
                val down = awaitFirstPress(2)
                val downTime = down.time
                restarter.onPress()
                // The labelled continue restarts the wait whenever some change for the pressed
                // pointer is still down. The loop breaks only after an event with no such change,
                // whether the pointer was reported up or was absent from the event.
                waiting@ while (true) {
                    val changes = awaitEvent(EventPass.Main).changes
                    val size = changes.size
                    for (index in 0 until size) {
                        val change = changes[index]
                        if (sameId(change.id, down.id) && change.pressed) {
                            continue@waiting
                        }
                    }
                    break
                }
                restarter.onRelease()
            }
            1 -> {
                val context = collector as CoroutineContext
                val block = target as suspend EventScope.() -> Unit
                // Waiting on the Final pass for every pointer to lift after each run makes the
                // next run begin with a fresh press.
                while (context.isActive) {
                    try {
                        block()
                        awaitAllReleased(EventPass.Final)
                    } catch (e: CancellationException) {
                        if (context.isActive) {
                            awaitAllReleased(EventPass.Final)
                        } else {
                            throw e
                        }
                    }
                }
            }
            else -> {
                val result = target as Ref.ObjectRef<Any?>
                while (true) {
                    val event = awaitEvent(collector as EventPass)
                    val changes = event.changes
                    val size = changes.size
                    var allReleased = true
                    for (index in 0 until size) {
                        if (!isReleased(changes[index])) {
                            allReleased = false
                            break
                        }
                    }
                    // The checks run in a fixed order: release of every pointer comes first, then
                    // event type 2, then consumption or leaving the bounds.
                    if (allReleased) {
                        result.element = PressReleased(changes[0])
                        return
                    }
                    if (event.type == 2) {
                        result.element = GestureClassified
                        return
                    }
                    for (index in 0 until changes.size) {
                        val change = changes[index]
                        // Any change that is consumed or lies outside the layout size extended by
                        // the margin ends the gesture as cancelled.
                        if (change.isConsumed() || isOutside(change, layout.size, margin())) {
                            result.element = GestureCancelled
                            return
                        }
                    }
                    // Another event is then awaited on the Final pass. A consumed change there
                    // cancels the gesture; otherwise the loop waits for the next event on the
                    // given pass.
                    val finalChanges = awaitEvent(EventPass.Final).changes
                    for (index in 0 until finalChanges.size) {
                        if (finalChanges[index].isConsumed()) {
                            result.element = GestureCancelled
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Null stops the sequence, so the producer cannot yield null: a producer returning 1, 2 and
     * then null yields 1 and 2.
     */
    suspend fun SequenceScope<Any>.invoke() {
        val next = target as () -> Any?
        while (true) {
            val item = next() ?: break
            yield(item)
        }
    }
}
