package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** StreamThrottle's scheduled flush, which StreamThrottle.append launches (case 0 of the R8-merged DelayedActionLambda). */
class StreamThrottleFlush(
    private val delayMillis: Long,
    private val streaming: StreamThrottle,
    private val thresholdMillis: Long,
) : suspend (CoroutineScope) -> Unit {
    // flushes the buffer once it is long enough or has waited long enough
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // A null first-append time counts as zero, so the elapsed time is then the whole clock
        // value.
        val timeSinceFirstAppend = System.currentTimeMillis() - (streaming.firstAppendTime ?: 0L)
        // Flushes at 4 or more buffered characters, or once the threshold has passed; an empty
        // buffer is never flushed.
        if (streaming.buffer.length >= 4 || timeSinceFirstAppend >= thresholdMillis) {
            if (streaming.buffer.length > 0) streaming.flushNow()
        }
        // Cleared whether or not a flush happened.
        streaming.scheduled = false
    }
}
