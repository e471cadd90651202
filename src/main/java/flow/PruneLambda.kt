package flow

import app.session.AudioSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import store.EntryList
import ui.ObservableState

/**
 * Coroutine body with two variants.
 *
 * Kind 0 starts two undispatched [HolderTask]s and returns the job of the second one.
 * Kind 1 marks each observed entry as complete when it is neither in the holder's
 * back stack nor in the given list.
 */
class PruneLambda private constructor(
    private val kind: Int,
    private var source: Any? = null,
    private val owner: Any? = null,
    private val filter: Any? = null,
) {
    /**
     * Kind 1 reads the set from state, checks each entry against the holder's back stack and
     * filter, and may mark it complete.
     */
    constructor(state: ObservableState, holder: flow.Holder, filter: EntryList) : this(1, state, holder, filter)

    /**
     * Kind 0 keeps no source. The holder and restarter are shared by both tasks it starts.
     */
    constructor(holder: flow.Holder, restarter: ExamOverlayRestarter) : this(0, null, holder, restarter)

    suspend fun invoke(arg: CoroutineScope): Any {
        if (kind == 0) {
            val ctx = owner as flow.Holder
            val restarter = filter as ExamOverlayRestarter
            // Undispatched, each task runs in the caller's thread up to its first suspension, and
            // the first task starts before the second.
            arg.launch(start = CoroutineStart.UNDISPATCHED) {
                HolderTask(ctx, restarter, 1).invoke(this)
            }
            // Only the second job is returned, so cancelling it leaves the first task running.
            // Only cancelling the scope stops both.
            return arg.launch(start = CoroutineStart.UNDISPATCHED) {
                HolderTask(ctx, restarter, 2).invoke(this)
            }
        } else {
            // The set is read once. Entries added later in this call are not visited.
            val known = (source as ObservableState).value as Set<AudioSession>
            val accum = owner as flow.Holder
            val idx = filter as EntryList
            for (entry in known) {
                // An entry is kept if it is in either the back stack or the filter list.
                if (
                    entry !in (accum.state().backStack.flow as StateFlow<List<AudioSession>>).value &&
                    entry !in idx
                ) {
                    accum.state().markComplete(entry)
                }
            }
            return Unit
        }
    }
}
