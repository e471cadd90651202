/*
 * Runs twelve unrelated suspend blocks through one SuspendLambda subclass: indexes 0 through 10
 * each have their own block, and any other index runs the last block, which create rebuilds with
 * index 11. create copies the captured slots into a fresh instance and stores the lambda's first
 * argument into the slot that block reads. invoke creates that copy and starts it in one call, and
 * invokeSuspend runs the chosen block until it finishes or suspends. The mutable slots first
 * through fourth hold both captured inputs and locals that must survive a suspension, while fifth
 * is never reassigned. Before each suspending call a block writes its live locals into those
 * slots, and on resumption it reads them back from the same slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import androidx.credentials.playservices.controllers.CreateRestoreCredential
import animation.FloatVector
import animation.SeekAnimation
import animation.SeekState
import animation.TransitionCore
import backstack.BackEventCollector
import backstack.BackStackController
import buffers.ChannelFactory
import channels.SignalChannel
import editing.FieldCollector
import editing.FieldMetrics
import editing.FieldSession
import editing.FieldSupport
import editing.HandleState
import editing.LayoutHolder
import editing.SelectionState
import flags.FeatureFlags
import flows.EventFlow
import flows.ValueCollector
import geometry.Bounds
import gestures.GestureLoops
import handles.ObserverHandle
import inputs.InputOptions
import inputs.InputService
import inputs.InputValue
import inputs.OffsetMapping
import interceptors.InterceptorChainImpl
import items.ItemRecord
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import linked.EntryLinks
import linked.OrderedEntrySet
import locks.LockCore
import markers.ChainEnd
import navigation.NavEntry
import observers.ApplyObserverLambda
import painting.ErrorState
import painting.PainterConversions
import painting.PainterCore
import painting.PainterInput
import app.ui.painting.PainterState
import painting.SuccessState
import platform.InputHost
import pointer.PointerHost
import requesters.ViewRequester
import requests.FailedResult
import requests.LoadRequest
import requests.RequestResult
import requests.SuccessfulResult
import runtime.CompositionCore
import runtime.FloatStateValue
import runtime.FrameClockHolder
import runtime.MutableStateValue
import runtime.ObserverSlot
import runtime.RecomposeBlock
import runtime.RecomposerCore
import runtime.RunnerInfo
import runtime.RunnerLambda
import runtime.RunnerState
import runtime.RuntimeChecks
import runtime.RuntimeErrors
import runtime.RuntimeSupport
import runtime.ScopeRecord
import scrolling.AxisHelper
import scrolling.DragDelta
import scrolling.DragObserver
import scrolling.DragScrollLogic
import scrolling.GestureBlock
import scrolling.ScrollReceiver
import sizing.TargetSize
import snapshots.SnapshotGlobals
import tasks.TaskBuilders
import tasks.TaskJob
import tasks.TaskScope
import text.RangeOps
import textinput.SessionCallbacks
import textinput.SessionConfig
import textinput.SessionHolder
import textinput.TextInputSession
import textinput.ViewConnector
import trackers.ReadTracker
import trackers.StateReaderLambda
import velocity.AxisTracker
import visuals.VisualState

/**
 * Several suspend blocks sharing one class; [caseIndex] selects the block and [label] holds
 * the resume point of its state machine.
 */
class ContinuationLambda(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?,
    @JvmField var fourth: Any?,
    @JvmField val fifth: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Zero means the block has not started. Each block sets it just before a call that may
     * suspend, so the next invokeSuspend enters the matching branch. Any label a block does not
     * handle throws IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Leaves first null; create uses it for blocks 6, 8 and 10, which then receive the lambda
     * argument in first.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int
    ) : this(null, second, third, fourth, fifth, completion, caseIndex)

    /**
     * Leaves first and second null; create uses it for blocks 9 and 11 and for block 1, and blocks
     * 1 and 11 then put the lambda argument in second.
     */
    constructor(
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int
    ) : this(null, null, third, fourth, fifth, completion, caseIndex)

    /**
     * Keeps only fourth and fifth; create uses it for blocks 3 and 7, and block 7 then puts the
     * lambda argument in third.
     */
    constructor(
        fourth: Any?,
        fifth: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int
    ) : this(null, null, null, fourth, fifth, completion, caseIndex)

    /**
     * Fixes caseIndex at 2 with the function in fifth; create then stores the lambda argument in
     * fourth, which that block reads as its collector.
     */
    constructor(fifth: () -> Any?, completion: Continuation<Any?>?) :
        this(null, null, null, null, fifth, completion, 2)

    /**
     * Each call yields a new instance with label 0, so two runs of the same lambda never share
     * resume points or stored locals. Blocks 0, 3, 4, 5 and 9 ignore value; the others receive it
     * in the slot named by the also calls.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val target = completion as Continuation<Any?>
        val created = when (caseIndex) {
            0 -> ContinuationLambda(first, second, third, fourth, fifth, target, 0)
            1 -> ContinuationLambda(third, fourth, fifth, target, 1).also { it.second = value }
            2 -> ContinuationLambda(fifth as () -> Any?, target).also { it.fourth = value }
            3 -> ContinuationLambda(fourth, fifth, target, 3)
            4 -> ContinuationLambda(first, second, third, fourth, fifth, target, 4)
            5 -> ContinuationLambda(first, second, third, fourth, fifth, target, 5)
            6 -> ContinuationLambda(second, third, fourth, fifth, target, 6).also { it.first = value }
            7 -> ContinuationLambda(fourth, fifth, target, 7).also { it.third = value }
            8 -> ContinuationLambda(second, third, fourth, fifth, target, 8).also { it.first = value }
            9 -> ContinuationLambda(third, fourth, fifth, target, 9)
            10 -> ContinuationLambda(second, third, fourth, fifth, target, 10).also { it.first = value }
            else -> ContinuationLambda(third, fourth, fifth, target, 11).also { it.second = value }
        }
        // The unchecked cast holds at runtime because the type argument is erased.
        return created as Continuation<Unit>
    }

    /**
     * p2 is the completion continuation. The fresh copy is started with a successful Unit result,
     * so the label-0 branch runs synchronously up to its first real suspension, and the return
     * value is either the suspension marker or the block's result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val outcome = (create(p1, p2 as Continuation<*>) as ContinuationLambda).invokeSuspend(Result.success(Unit))
        // These two blocks never complete normally.
        return if (caseIndex == 2 || caseIndex == 8) COROUTINE_SUSPENDED else outcome
    }

    /**
     * Each branch reads its inputs from the slots, then dispatches on label. Every resume branch
     * calls result.getOrThrow, so an exception delivered by the awaited call is rethrown inside
     * the block where it suspended.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The same request is passed twice, once as the original and once as the
                        // current request, and the chain starts at interceptor index 0. The last
                        // argument is true whenever fifth holds any value.
                        val request = first as LoadRequest
                        val chain = InterceptorChainImpl(
                            request,
                            (second as ImageLoaderCore).components.interceptors,
                            0,
                            request,
                            third as TargetSize,
                            fourth as LoadListener,
                            fifth != null
                        )
                        // Setting label before proceed means a suspended proceed resumes in branch
                        // 1, which returns the chain's eventual result unchanged; a synchronous
                        // result is returned directly here.
                        label = 1
                        return chain.proceed(this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                val recomposer = third as RecomposerCore
                val job: TaskJob
                val registration: CreateRestoreCredential.DisposeAction
                // Holds any exception from the run or its resumption, so the cleanup at the end of
                // this block always executes before the exception is rethrown.
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The job of the scope passed as the lambda argument becomes this run's
                        // identity and is compared again during cleanup.
                        job = TaskBuilders.jobOf((second as TaskScope).scopeContext())
                        // All three checks and the claim of runnerJob happen under one lock, so
                        // two concurrent starts cannot both pass the already-running check. A
                        // recorded close cause is rethrown in preference to the shut-down message.
                        synchronized(recomposer.stateLock) {
                            val cause = recomposer.closeCause
                            if (cause != null) {
                                throw cause
                            }
                            // Any state ordered at or below ShuttingDown refuses to start, so a
                            // recomposer that has begun shutting down is not restarted here.
                            if ((recomposer.stateFlow.value as RunnerState) <= RunnerState.ShuttingDown) {
                                throw IllegalStateException("Recomposer shut down")
                            }
                            if (recomposer.runnerJob != null) {
                                throw IllegalStateException("Recomposer already running")
                            }
                            recomposer.runnerJob = job
                            // A non-null pendingWork result at this point is reported through
                            // RuntimeErrors; the same check repeats during cleanup.
                            if (recomposer.pendingWork() != null) {
                                RuntimeErrors.report("called outside of runRecomposeAndApplyChanges")
                            }
                        }
                        // The global snapshot is advanced with noAction first. The observer is
                        // then appended by building a new collection from the current one under
                        // SnapshotGlobals.lock, leaving the previous collection object unchanged.
                        val observer = ApplyObserverLambda(recomposer, 4)
                        SnapshotGlobals.advance(SnapshotGlobals.noAction)
                        synchronized(SnapshotGlobals.lock) {
                            SnapshotGlobals.applyObservers = (SnapshotGlobals.applyObservers as Collection<Any?>) + observer
                        }
                        // registration is what cleanup releases to remove this observer again, and
                        // it is stored in first before suspension.
                        registration = CreateRestoreCredential.DisposeAction(observer, 6)
                        // Appends this recomposer's info to the shared ordered set unless it is already there.
                        val info = recomposer.info
                        // links maps each entry to its previous and next entry, with ChainEnd.NONE
                        // at both ends. Example: from an empty set, info becomes head and tail
                        // with links (NONE, NONE). From a set holding only a, a's next becomes
                        // info, info gets (a, NONE), and info becomes the tail. When info is
                        // already present, updated is current and the loop exits without writing;
                        // otherwise a failed compareAndSet rereads the value and rebuilds.
                        var current: OrderedEntrySet
                        var updated: OrderedEntrySet
                        do {
                            current = RecomposerCore.runningInfos.value as OrderedEntrySet
                            val end = ChainEnd.NONE
                            val links = current.links
                            if (links.containsKey(info)) {
                                updated = current
                            } else if (current.isEmpty()) {
                                updated = OrderedEntrySet(info, info, links.putting(info, EntryLinks(end, end)))
                            } else {
                                val tail = current.tail
                                val tailLinks = links.get(tail)!! as EntryLinks
                                updated = OrderedEntrySet(
                                    current.head,
                                    info,
                                    links.putting(tail, EntryLinks(tailLinks.previous, info)).putting(info, EntryLinks(tail, end))
                                )
                            }
                        } while (current !== updated && !RecomposerCore.runningInfos.compareAndSet(current, updated))
                        try {
                            // The compositions are copied under stateLock and then walked without
                            // holding it.
                            val compositions = synchronized(recomposer.stateLock) {
                                recomposer.compositionsSnapshot()
                            }
                            for (index in 0 until compositions.size) {
                                // Every scope record with a non-null owner, in every composition's
                                // table, is invalidated through that owner before the runner block
                                // starts.
                                for (item in (compositions[index] as CompositionCore).table.items) {
                                    val scope = item as? ScopeRecord
                                    if (scope != null) {
                                        val owner = scope.owner
                                        owner?.invalidate(scope, null)
                                    }
                                }
                            }
                            val block = RunnerLambda(fourth as RecomposeBlock, fifth as FrameClockHolder, null, 0)
                            // job and registration are written to second and first before
                            // runScoped, because the locals are lost if it suspends, and branch 1
                            // restores them from those slots.
                            second = job
                            first = registration
                            label = 1
                            val outcome = TaskBuilders.runScoped(block, this)
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // On resumption, job and registration come back from the slots, and a failure
                    // of the runner arrives through result.
                    1 -> {
                        registration = first as CreateRestoreCredential.DisposeAction
                        job = second as TaskJob
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Cleanup runs after success, failure and cancellation alike. The observer is
                // released, and runnerJob is cleared only while it still holds this run's job. The
                // pending-work check repeats, and this recomposer's info is removed from the
                // shared set before any recorded failure is rethrown.
                registration.release()
                synchronized(recomposer.stateLock) {
                    if (recomposer.runnerJob === job) {
                        recomposer.runnerJob = null
                    }
                    if (recomposer.pendingWork() != null) {
                        RuntimeErrors.report("called outside of runRecomposeAndApplyChanges")
                    }
                }
                RunnerInfo.remove(recomposer.info)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
            2 -> {
                // Block 2 reads fifth through the tracker, emits the first value at once, then
                // waits on the channel and re-reads after each signal. Label 1 means the first
                // emit suspended, 2 means a signal wait suspended, and 3 means a change emit
                // suspended.
                val block = fifth as () -> Any?
                val step = label
                val tracker: ReadTracker
                val channel: SignalChannel
                val collector: ValueCollector
                var lastValue: Any?
                when (step) {
                    0 -> {
                        result.getOrThrow()
                        collector = fourth as ValueCollector
                        // Step 0 creates the tracker with a fresh ObserverSlot and a new channel;
                        // resumed steps restore tracker, channel, last value and collector from
                        // first, second, third and fourth.
                        tracker = ReadTracker(3, false)
                        tracker.observer = ObserverSlot()
                        channel = ChannelFactory.create(1, 6, null)
                        lastValue = null
                    }
                    1, 2, 3 -> {
                        lastValue = third
                        channel = second as SignalChannel
                        tracker = first as ReadTracker
                        collector = fourth as ValueCollector
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (step == 0) {
                        // The first value is emitted unconditionally, even when it is null, and
                        // kept in third so a suspended emit resumes knowing what was last sent.
                        lastValue = tracker.readValue(channel, block)
                        fourth = collector
                        first = tracker
                        second = channel
                        third = lastValue
                        label = 1
                        if (collector.emit(lastValue, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        // For steps 1 to 3 this rethrows a failed emit or wait inside the try, so
                        // the catch below runs its cleanup.
                        result.getOrThrow()
                    }
                    // After the first emit (step 1) or a change emit (step 3) the block must wait
                    // for a signal. Step 2 resumes after a signal has already arrived and goes
                    // straight to re-reading. In step 3, lastValue already equals the emitted
                    // value because third held it during the suspension.
                    if (step != 2) {
                        fourth = collector
                        first = tracker
                        second = channel
                        third = lastValue
                        label = 2
                        if (channel.awaitSignal(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Re-reads the value after every signal and emits it when it changed.
                    do {
                        val value = tracker.readValue(channel, block)
                        // The comparison uses equals, so a re-read that produces an equal value
                        // emits nothing; reads of 5, then 5, then 6 emit 5 and 6 only.
                        if (value != lastValue) {
                            fourth = collector
                            first = tracker
                            second = channel
                            third = value
                            label = 3
                            if (collector.emit(value, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            lastValue = value
                        }
                        // The slots are refreshed before every wait. The loop continues only while
                        // awaitSignal returns without suspending, so a suspended wait ends this
                        // call, and resumption re-enters as step 2.
                        fourth = collector
                        first = tracker
                        second = channel
                        third = lastValue
                        label = 2
                    } while (channel.awaitSignal(this) !== COROUTINE_SUSPENDED)
                    return COROUTINE_SUSPENDED
                } catch (failure: Throwable) {
                    val handle = tracker.observer as ObserverHandle?
                    handle?.unregister(channel)
                    val current = tracker.observer as ObserverHandle?
                    if (current == null) {
                        RuntimeChecks.fail("Called dispose on a manager that has been disposed of")
                    }
                    current!!.dispose()
                    tracker.observer = null
                    throw failure
                }
            }
            3 -> {
                // Block 3 loads the painter's image by one of two paths and ends by giving the
                // painter a new PainterState. Label 1 is the preview path and label 2 the loader
                // path.
                val input = fifth as PainterInput
                val painter = fourth as PainterCore
                val loadResult: Any?
                val target: PainterCore
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // With a preview handler present, the request is prepared with the true
                        // flag, and whatever state the handler returns is applied as is, skipping
                        // the result mapping below.
                        val handler = painter.previewHandler
                        if (handler != null) {
                            val request = PainterCore.prepareRequest(painter, input.request, true)
                            val loader = input.imageLoader
                            label = 1
                            val state = handler.handle(loader, request, this)
                            if (state === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            PainterCore.updateState(painter, state as PainterState)
                            return Unit
                        }
                        // Without a handler, the request is prepared with the false flag and run
                        // by the input's image loader. The painter is stored in third so branch 2
                        // can read its quality after resuming.
                        val request = PainterCore.prepareRequest(painter, input.request, false)
                        val loader = input.imageLoader
                        third = painter
                        label = 2
                        loadResult = loader.execute(request, this)
                        if (loadResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        target = painter
                    }
                    1 -> {
                        PainterCore.updateState(painter, result.getOrThrow() as PainterState)
                        return Unit
                    }
                    2 -> {
                        target = third as PainterCore
                        loadResult = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = loadResult as RequestResult
                // A successful result yields a painter built from its image at the painter's
                // quality. A failed result yields an ErrorState whose painter is null when the
                // failure carries no image. Any other result type throws
                // NoWhenBranchMatchedException.
                val state: PainterState = when (outcome) {
                    is SuccessfulResult -> SuccessState(
                        PainterConversions.toPainter(outcome.image, outcome.request.context, target.quality),
                        outcome
                    )
                    is FailedResult -> {
                        val image = outcome.image
                        ErrorState(
                            if (image != null) PainterConversions.toPainter(image, outcome.request.context, target.quality) else null,
                            outcome
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                PainterCore.updateState(painter, state)
                return Unit
            }
            4 -> {
                // Block 4 collects snapshot values of the state in second into a FieldCollector
                // built from the session, service, visual state and options. It releases the
                // session on every exit: normal completion, a failure thrown before or during
                // collection, or a failure delivered on resumption.
                val fieldSession = first as FieldSession
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val source = second as MutableStateValue
                            val values = RuntimeSupport.snapshotValues(StateReaderLambda(source, 4))
                            val collector = FieldCollector(
                                fieldSession,
                                third as InputService,
                                fourth as VisualState,
                                fifth as InputOptions,
                                0
                            )
                            label = 1
                            if (values.collect(collector, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (failure: Throwable) {
                            FieldSupport.release(fieldSession)
                            throw failure
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (failure: Throwable) {
                            FieldSupport.release(fieldSession)
                            throw failure
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                FieldSupport.release(fieldSession)
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val requester = first as ViewRequester
                        val value = second as InputValue
                        val params = (third as FieldSession).params
                        val layout = (fourth as LayoutHolder).layout
                        val mapping = fifth as OffsetMapping
                        label = 1
                        // The caret offset is the end of the selection mapped into transformed
                        // text; the rectangle brought into view depends on where that offset
                        // falls.
                        var offset = mapping.toTransformed(RangeOps.end(value.selection))
                        val area: Bounds
                        // With transformed text of length 3, offset 1 uses the rectangle at 1 and
                        // offset 3 steps back to the rectangle at 2. Only an offset of 0 with
                        // empty text reaches the last branch.
                        if (offset < layout.input.source.text.length) {
                            area = layout.cursorRect(offset)
                        } else if (offset != 0) {
                            offset--
                            area = layout.cursorRect(offset)
                        } else {
                            // For empty text, the area is a rectangle one unit wide at the origin,
                            // with a height equal to the low 32 bits of the packed minimum size
                            // read as an integer.
                            val size = FieldMetrics.minSize(params.style, params.density, params.fontLoader)
                            area = Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                        }
                        if (requester.bringIntoView(area, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                // Block 6 handles a back gesture. entries holds the list, inProgress and progress
                // are shared with the collector, and the events flow arrives as the lambda
                // argument in first.
                val progress = fourth as FloatStateValue
                val inProgress = fifth as MutableStateValue
                val controller = second as BackStackController
                val entries = third as MutableStateValue
                val current: NavEntry?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val events = first as EventFlow
                        // Only when more than one entry exists is progress reset to 0 and the last
                        // two entries prepared, with the top one remembered as current; with a
                        // single entry, current stays null.
                        if ((entries.value as List<*>).size > 1) {
                            progress.writeFloat(0.0f)
                            current = (entries.value as List<*>).last() as NavEntry
                            controller.prepare(current)
                            controller.prepare((entries.value as List<*>)[(entries.value as List<*>).size - 2] as NavEntry)
                        } else {
                            current = null
                        }
                        try {
                            val collector = BackEventCollector(entries, inProgress, progress, 0)
                            // first is reused for current once the flow reference is no longer
                            // needed, so branch 1 can restore it.
                            first = current
                            label = 1
                            if (events.collect(collector, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: CancellationException) {
                            if ((entries.value as List<*>).size > 1) {
                                inProgress.value = false
                            }
                            return Unit
                        }
                    }
                    1 -> {
                        current = first as NavEntry?
                        try {
                            result.getOrThrow()
                        } catch (e: CancellationException) {
                            if ((entries.value as List<*>).size > 1) {
                                inProgress.value = false
                            }
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When collection completes normally and more than one entry remains, inProgress
                // is cleared and the entry captured at the start is settled with false.
                try {
                    if ((entries.value as List<*>).size > 1) {
                        inProgress.value = false
                        controller.settle(current!!, false)
                    }
                } catch (e: CancellationException) {
                    if ((entries.value as List<*>).size > 1) {
                        inProgress.value = false
                    }
                }
                return Unit
            }
            7 -> {
                val items: MutableList<Any?>
                val iterator: Iterator<*>
                val value: Any?
                when (label) {
                    // The list in fourth is walked with an iterator, with the output list from
                    // fifth and a carried value that starts as the lambda argument in third.
                    // Branches 1 and 2 restore the iterator and list from first and third, and the
                    // value from second or the result.
                    0 -> {
                        result.getOrThrow()
                        value = third
                        items = fifth as ArrayList<Any?>
                        iterator = (fourth as List<*>).iterator()
                    }
                    1 -> {
                        value = second
                        iterator = first as Iterator<*>
                        items = third as MutableList<Any?>
                        if (result.getOrThrow() as Boolean) {
                            items.add(ItemRecord(1, null))
                            third = items
                            first = iterator
                            second = null
                            label = 2
                            throw NullPointerException()
                        }
                    }
                    2 -> {
                        iterator = first as Iterator<*>
                        items = third as MutableList<Any?>
                        value = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // An exhausted iterator returns the carried value, so an empty list returns the
                // lambda argument unchanged.
                if (!iterator.hasNext()) {
                    return value
                }
                if (iterator.next() == null) {
                    third = items
                    first = iterator
                    second = value
                    label = 1
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            8 -> {
                // Block 8 builds a text input session for the host's view, publishes it in holder
                // and hands it to host.startSession. holder.session is cleared whenever the block
                // ends with an exception.
                val holder = fourth as SessionHolder
                val host = second as InputHost
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = first as TaskScope
                        val connector = ViewConnector(host.view)
                        val session = TextInputSession(host.view, SessionCallbacks(fifth as SessionConfig), connector)
                        // When the feature flag is on, a task is launched in the lambda's scope
                        // with the holder and connector before the session is published.
                        if (FeatureFlags.enabled) {
                            TaskBuilders.launch(scope, null, null, TaskLambda(holder, connector, null, 11), 3)
                        }
                        // The optional callback in third receives the session before holder does.
                        val onSession = third as ((Any?) -> Any?)?
                        onSession?.invoke(session)
                        holder.session = session
                        try {
                            // The block returns the suspension marker whatever startSession
                            // returns, so it continues only when that call resumes this
                            // continuation. A synchronous throw clears holder.session first.
                            label = 1
                            host.startSession(session, this)
                            return COROUTINE_SUSPENDED
                        } catch (failure: Throwable) {
                            holder.session = null
                            throw failure
                        }
                    }
                    // Any resumption ends the block with an exception. A failure is rethrown, and
                    // a normal value becomes KotlinNothingValueException; either way
                    // holder.session is cleared first.
                    1 -> {
                        try {
                            result.getOrThrow()
                            throw KotlinNothingValueException()
                        } catch (failure: Throwable) {
                            holder.session = null
                            throw failure
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            9 -> {
                // Block 9 seeks a transition to the target in fourth. It retargets if needed,
                // reads the pending target under the transition lock, waits for a frame and for
                // composition, animates the remaining fraction, then finishes. stage lets a
                // resumed label rejoin that sequence: 1 after the lock, 2 after the frame, 3 after
                // composition, and 4 after the animations, while label 5 resumes after finishing.
                val endVector = SeekState.END_VECTOR
                val transition = fifth as TransitionCore
                var velocity = SeekState.DEFAULT_VELOCITY
                val target = fourth
                val state = third as SeekState
                var heldLock: LockCore? = null
                var lockedState: SeekState? = null
                var stage: Int
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val current = state.targetValue.value
                        // The comparison uses equals. When the target differs, running work is
                        // cancelled, the fraction is reset to 0, and the transition is retargeted
                        // at play time 0. The old target is recorded as the initial value before
                        // the new one is stored.
                        if (target != current) {
                            SeekState.cancelRunning(state)
                            state.applyFraction(0.0f)
                            transition.updateTarget(target)
                            transition.setPlayTime(0L)
                            state.updateInitial(current)
                            state.targetValue.value = target
                        }
                        // The lock and state are stored in first and second before lock may
                        // suspend.
                        val lock = state.transitionLock
                        first = lock
                        second = state
                        label = 1
                        if (lock.lock(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        heldLock = lock
                        lockedState = state
                        stage = 1
                    }
                    1 -> {
                        lockedState = second as SeekState
                        heldLock = first as LockCore
                        result.getOrThrow()
                        stage = 1
                    }
                    2 -> {
                        result.getOrThrow()
                        stage = 2
                    }
                    3 -> {
                        result.getOrThrow()
                        stage = 3
                    }
                    4 -> {
                        result.getOrThrow()
                        stage = 4
                    }
                    5 -> {
                        result.getOrThrow()
                        state.applyFraction(0.0f)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // pendingTarget is read while the lock is held, and the lock is released in
                // finally, so it is freed even if the read throws and before any later suspension.
                if (stage == 1) {
                    val settled = try {
                        lockedState!!.pendingTarget
                    } finally {
                        heldLock!!.unlock(null)
                    }
                    // A pending target equal to this target skips the frame and composition waits
                    // and goes directly to the animation step.
                    if (target == settled) {
                        stage = 3
                    } else {
                        first = null
                        second = null
                        label = 2
                        // When lastFrameNanos equals Long.MIN_VALUE, the frame is awaited through
                        // the context's frame clock with the state's frame callback; any other
                        // value uses the state's own wait. first and second were cleared just
                        // before, so the lock references are dropped during the wait.
                        val outcome = if (state.lastFrameNanos == Long.MIN_VALUE) {
                            RuntimeSupport.frameClockOf(context).awaitFrame(state.frameCallback, this)
                        } else {
                            state.waitForFrame(this)
                        }
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        stage = 2
                    }
                }
                if (stage == 2) {
                    label = 3
                    if (SeekState.awaitComposition(state, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    stage = 3
                }
                if (stage == 3) {
                    val currentValue = state.currentValue
                    val fraction = state.fraction
                    // If the current value already equals the target, the block returns at once,
                    // skipping updateInitial, finishTransition and the final fraction reset.
                    if (currentValue.value == target) {
                        return Unit
                    }
                    // Below a fraction of 1, a seek animation is set up when none exists or the
                    // existing one has a spec. Its velocity then comes from that spec at the
                    // current play time, starting from the animation's previous velocity or the
                    // default.
                    if (fraction.readFloat() < 1.0f) {
                        var animation: SeekAnimation? = state.seekAnimation
                        if (animation == null || animation.spec != null) {
                            val spec = if (animation != null) animation.spec else null
                            if (spec != null) {
                                val previous = animation!!.velocity
                                velocity = spec.velocityAt(
                                    animation.playTimeNanos,
                                    animation.values,
                                    endVector,
                                    previous ?: velocity
                                ) as FloatVector
                            } else if (animation != null && animation.playTimeNanos != 0L) {
                                val duration = animation.durationNanos
                                val seconds = (if (duration == Long.MIN_VALUE) state.totalDurationNanos else duration) / 1E9f
                                if (!(seconds <= 0.0f)) {
                                    velocity = FloatVector(1.0f / seconds)
                                }
                            }
                            // The animation restarts from the current fraction: spec cleared, not
                            // finished, play time 0, and duration taken from the state's total.
                            // Remaining time is scaled by the unplayed share; fraction 0.25 with a
                            // total of 400000000 ns gives round(0.75 × 400000000) = 300000000 ns.
                            if (animation == null) {
                                animation = SeekAnimation()
                            }
                            val values = animation.values
                            animation.spec = null
                            animation.finished = false
                            animation.startFraction = fraction.readFloat()
                            values.set(0, fraction.readFloat())
                            animation.durationNanos = state.totalDurationNanos
                            val total = animation.durationNanos
                            animation.playTimeNanos = 0L
                            animation.velocity = velocity
                            animation.remainingNanos = ((1.0 - fraction.readFloat()) * total).roundToLong()
                            state.seekAnimation = animation
                        }
                    }
                    first = null
                    second = null
                    label = 4
                    // runAnimations is called even when no animation was set up here, such as at a
                    // fraction of 1.
                    if (SeekState.runAnimations(state, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Stage 4 arrives here: the target becomes the initial value, finishTransition
                // runs, and the fraction returns to 0. Resuming at label 5 performs only that last
                // reset.
                state.updateInitial(target)
                label = 5
                if (SeekState.finishTransition(state, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                state.applyFraction(0.0f)
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Block 10 builds one GestureBlock from the scope argument, selection
                        // state, handle state and drag observer, and passes it to repeatGestures
                        // on the pointer host; that is its only suspension point.
                        val scope = first as TaskScope
                        val pointerHost = second as PointerHost
                        val block = GestureBlock(
                            scope,
                            third as SelectionState,
                            fourth as HandleState,
                            fifth as DragObserver,
                            null,
                            2
                        )
                        label = 1
                        if (GestureLoops.repeatGestures(pointerHost, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                // The last block scrolls in response to drag events. latest holds the current
                // event, the receiver arrives as the lambda argument in second, and each pass
                // scrolls, then either stops on a final event or waits for the next one.
                val axis = fourth as AxisHelper
                val latest = fifth as Ref.ObjectRef<Any?>
                val logic = third as DragScrollLogic
                var received: Any?
                var holder: Ref.ObjectRef<Any?>
                val receiver: ScrollReceiver
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        receiver = second as ScrollReceiver
                        // The axis component of the event position is oriented, flipped and turned
                        // into an offset for scrollBy, and the component of what scrollBy returns
                        // is passed to consume.
                        val delta = axis.orient(axis.component((latest.element as DragDelta).position))
                        val logicAxis = logic.axis
                        logicAxis.consume(logicAxis.component(receiver.scrollBy(1, logicAxis.toOffset(logicAxis.flip(delta)))))
                        // A final event ends the block only after its scroll, so the last delta is
                        // always applied before returning.
                        if ((latest.element as DragDelta).isFinal) {
                            return Unit
                        }
                        val events = logic.events
                        second = receiver
                        first = latest
                        label = 1
                        // The next event is awaited through runScoped on the events source;
                        // receiver and latest are stored first so branch 1 can restore them.
                        received = TaskBuilders.runScoped(TaskLambda(events, null, 24), this)
                        if (received === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        holder = latest
                    }
                    1 -> {
                        holder = first as Ref.ObjectRef<Any?>
                        receiver = second as ScrollReceiver
                        received = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // holder always refers to the same object as latest, so storing the received event
                // makes it the current event for the rest of the pass.
                while (true) {
                    holder.element = received
                    val event = latest.element as DragDelta
                    val tracker = logic.tracker
                    val time = event.timeMillis
                    // position packs two float bit patterns: the high 32 bits give the x sample
                    // and the low 32 bits the y sample for the velocity trackers.
                    val position = event.position
                    (tracker.xTracker as AxisTracker).addSample(time, Float.fromBits((position shr 32).toInt()))
                    (tracker.yTracker as AxisTracker).addSample(time, Float.fromBits((position and 0xffffffffL).toInt()))
                    // An event already waiting is taken without suspending. Its sample is recorded
                    // too and it is merged into latest, so one scrollBy covers both movements.
                    val pending = DragScrollLogic.pollLatest(logic.events)
                    if (pending != null) {
                        val pendingTracker = logic.tracker
                        val pendingTime = pending.timeMillis
                        val pendingPosition = pending.position
                        (pendingTracker.xTracker as AxisTracker).addSample(pendingTime, Float.fromBits((pendingPosition shr 32).toInt()))
                        (pendingTracker.yTracker as AxisTracker).addSample(pendingTime, Float.fromBits((pendingPosition and 0xffffffffL).toInt()))
                        latest.element = (latest.element as DragDelta).merge(pending)
                    }
                    val delta = axis.orient(axis.component((latest.element as DragDelta).position))
                    val logicAxis = logic.axis
                    logicAxis.consume(logicAxis.component(receiver.scrollBy(1, logicAxis.toOffset(logicAxis.flip(delta)))))
                    // The loop ends only on a final event or when waiting for the next event
                    // suspends.
                    if ((latest.element as DragDelta).isFinal) {
                        return Unit
                    }
                    val events = logic.events
                    second = receiver
                    first = latest
                    label = 1
                    received = TaskBuilders.runScoped(TaskLambda(events, null, 24), this)
                    if (received === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    holder = latest
                }
            }
        }
    }
}
