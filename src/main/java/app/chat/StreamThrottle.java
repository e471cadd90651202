/*
 * Collects streamed text in one StringBuilder and passes the whole accumulated text to flusher.
 * The first non-empty append after construction or reset flushes at once, and later appends launch
 * at most one delayed StreamThrottleFlush coroutine on scope. scheduled, pendingJob and
 * firstAppendTime describe that pending run, and flushNow, takeBuffered and reset cancel it. Only
 * reset empties the buffer.
 */
package app.chat;

import java.util.Collections;
import java.util.Map;

import com.quaneno.app.ui.viewmodels.ChatStringFunction;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Buffers streamed text and limits how often it is handed to the flusher. */
public final class StreamThrottle {
    public Job pendingJob;
    /**
     * Stays true from launching a delayed flush until flushNow, takeBuffered or reset clears it;
     * while it is true, appends only grow the buffer.
     */
    public boolean scheduled;
    /**
     * Wall-clock time of the first append since the last successful flush, or null when there is
     * none.
     */
    public Long firstAppendTime;
    public boolean started;
    public final CoroutineScope scope;
    public final ChatStringFunction flusher;
    public final StringBuilder buffer;

    public StreamThrottle(CoroutineScope scope, ChatStringFunction flusher) {
        this.scope = scope;
        this.flusher = flusher;
        this.buffer = new StringBuilder();
    }

    public final void append(String text) {
        if (text.length() != 0) {
            StringBuilder builder = buffer.append(text);
            if (!started) {
                started = true;
                flushNow();
                return;
            }
            if (firstAppendTime == null) {
                firstAppendTime = System.currentTimeMillis();
            }
            if (!scheduled) {
                long now = System.currentTimeMillis();
                Long first = firstAppendTime;
                long timeSinceFirst = first != null ? now - first.longValue() : 0L;
                // Example: 150 ms after the first append, a 3-character buffer waits 50 ms and a
                // buffer of 4 or more characters waits 100 ms; from 200 ms on the delay is 0.
                long thresholdMs = 2 * 100L;
                boolean forceFlush = builder.length() >= 4;
                // Within the threshold wait at most until it ends, shorter once enough text is buffered.
                long delayMs = timeSinceFirst < thresholdMs ? (forceFlush ? 100L : thresholdMs - timeSinceFirst) : 0L;
                scheduled = true;
                pendingJob = BuildersKt.launch(
                        scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new StreamThrottleFlush(delayMs, this, thresholdMs));
            }
        }
    }

    public final int getBufferLength() {
        return buffer.length();
    }

    public final String takeBuffered(String fallback) {
        Job job = pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        pendingJob = null;
        scheduled = false;
        String text = buffer.toString();
        // Empty or whitespace-only text yields fallback. The buffer and started are left
        // unchanged.
        String content = !StringsKt.isBlank(text) ? text : fallback;
        firstAppendTime = null;
        return content;
    }

    public final void flushNow() {
        Job job = pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        pendingJob = null;
        scheduled = false;
        if (buffer.length() == 0) {
            return;
        }
        try {
            // The flusher receives the full buffer each time, not just the text added since the
            // previous flush, because flushNow never clears it.
            flusher.invoke(buffer.toString());
            firstAppendTime = null;
        } catch (Exception e) {
            Map map = Collections.singletonMap("bufferLen", buffer.length());
            ChatMessageComposables.logChatError("streamThrottle.flushNow", e, map);
            // On failure, firstAppendTime is kept and the buffer length is logged before the
            // exception is rethrown.
            throw e;
        }
    }

    public final void reset() {
        Job job = pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        pendingJob = null;
        buffer.setLength(0);
        firstAppendTime = null;
        scheduled = false;
        started = false;
    }
}
