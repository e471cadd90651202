/*
 * Holds two delayed actions chosen by kind. One waits delayMillis, then flushes a stream
 * throttle's buffer when it is long enough or old enough. The other splits a time budget across
 * the provider's dispatches and the animation.
 */
package app.chat

import animation.AnimationState
import kotlinx.coroutines.delay
import units.DurationValue

class DelayedActionLambda(
    val kind: Int,
    var delayMillis: Long,
    val owner: Any,
    var thresholdMillis: Long,
) {
    suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> { // flushes the buffer once it is long enough or has waited long enough
        val streaming = owner as StreamThrottle
            delay(delayMillis)
            // A null firstAppendTime counts as 0, so the elapsed time exceeds any ordinary
            // threshold.
            val timeSinceFirstAppend = System.currentTimeMillis() - (streaming.firstAppendTime ?: 0L)
            if (streaming.buffer.length >= 4 || timeSinceFirstAppend >= thresholdMillis) {
                // Needed because the time branch can fire while the buffer is empty.
                if (streaming.buffer.length > 0) streaming.flushNow()
            }
            // Cleared whether or not a flush happened.
            streaming.scheduled = false
            Unit
            }

        else -> {
        val monitor = owner as AnimationState
            val timeout = (receiver as DurationValue).value
            val decayAnim = monitor.provider
            var result = decayAnim.dispatchBefore(timeout)
            val jitter = DurationValue.minus(timeout, result.value)
            result = monitor.animate(jitter)
            val x = result.value
            val y = DurationValue.minus(jitter, x)
            result = monitor.provider.dispatchAfter(y, x)
            // For example, timeout 100 with 20 consumed first gives jitter 80; if the animation
            // returns 50, y is 30; if dispatchAfter returns 10, the result is 100 - (50 - 10) =
            // 60.
            DurationValue(DurationValue.minus(timeout, DurationValue.minus(x, result.value)))
            }
    }
}
