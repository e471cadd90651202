/*
 * Bundles five suspendable actions behind one invoke, chosen by caseIndex: parsing an exam payload
 * with a logged fallback to null, a pending-message ordering check, pruning an emptied
 * conversation entry, swapping a freshly launched job into a holder, and running a factory task as
 * a blocking call bound to the scope's context. primary and secondary carry each case's inputs and
 * receiver supplies the scope or message state, so callers must pass the types each case casts to.
 */
package app.chat

import android.util.Log
import blocks.LaunchedBlock
import com.google.gson.b_2
import com.google.gson.h_2
import com.quaneno.app.data.ExamData
import conversation.ConversationEntry
import app.factory.FactoryTask
import holders.ValueHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import messages.MessageRef
import messages.PendingMessage
import va.j1_2
import va.u_2
import java.util.concurrent.CancellationException

class ChatExamLambda(val caseIndex: Int, var primary: Any?, val secondary: Any?) {
    suspend fun invoke(receiver: Any?): Any? = when (caseIndex) {
        0 -> {
        // Any exception thrown while parsing is logged with secondary as the message id and turned
        // into a null result.
        val parsed =                     try {
                        b_2().b(primary as h_2) as ExamData?
                    } catch (e: Exception) {
                        Log.e("ChatExamCard", "Failed to parse exam for messageId=${secondary as String?}", e)
                        null
                    }
                parsed
            }

        1 -> { // true only for a pending state that is not newer than the reference
        val state = receiver as MessageRef
            // For example, a pending state with sequence 5 against a reference with sequence 5
            // gives true, and one with sequence 6 gives false.
            state is PendingMessage && state.sequence <= (secondary as MessageRef).sequence
            }

        2 -> { // drops the entry from its owner once it has no items left
        with(primary as ConversationEntry) { if (items().isEmpty()) owner.entries.remove(key) }
            Unit
            }

        3 -> { // launches a new job and stores it unless another job got there first
        val scope = receiver as CoroutineScope
            val holder = secondary as ValueHolder
            // The old job is cleared from the holder before launching and is handed to the
            // launched block.
            val previous = holder.jobRef.getAndSet(null) as Job?
            val ref = holder.jobRef
            @Suppress("UNCHECKED_CAST")
            val job = scope.launch(block = LaunchedBlock(previous, holder, null, 12) as suspend CoroutineScope.() -> Unit)
            var stored = true
            // Retries only when the swap failed but the slot reads back null; if another job is
            // found there, the new job keeps running but is not stored, and false is returned.
            while (!ref.compareAndSet(null, job)) {
                if (ref.get() != null) {
                    stored = false
                    break
                }
            }
            stored
            }

        else -> { // runs the task on the current thread, interruptible by cancellation of the scope's job
        val callContext = (receiver as CoroutineScope).coroutineContext
            val task = secondary as FactoryTask
            try {
                j1_2().let { block ->
                    block.j = u_2.o(u_2.l(callContext), true, block)
                    j1_2.k.let { ref ->
                        var done = false
                        // Spins until the block's state reaches 0 or 2 or 3, passing any other
                        // state to j1_2.m.
                        while (!done) {
                            val state = ref.get(block)
                            when (state) {
                                0 -> if (ref.compareAndSet(block, 0, 0)) done = true
                                2, 3 -> done = true
                                else -> j1_2.m(state)
                            }
                        }
                    }
                    try {
                        task.invoke()
                    } finally {
                        // Runs whether the task returns or throws.
                        block.l()
                    }
                }
            } catch (e: InterruptedException) {
                // Keeps the interrupt as the cause so callers see a coroutine cancellation
                // instead.
                throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
            }
            }
    }
}
