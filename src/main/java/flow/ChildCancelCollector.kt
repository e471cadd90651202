/*
 * The collector's behaviour is fixed by kind at construction, and emit casts the four untyped
 * slots to the types that kind needs, so slots of the wrong type throw ClassCastException on the
 * first emit. Nothing is stored between emits except through the Ref holders and objects passed
 * in. The press, hover and focus counts and the previous job therefore live outside the collector,
 * and every collector sharing those holders sees and changes the same state.
 */
package flow

import editor.EditorValue
import highlight.HighlightNode
import input.InputOptions
import input.InputService
import interaction.Cancel
import interaction.Focus
import interaction.HoverEnter
import interaction.HoverExit
import interaction.Press
import interaction.Release
import interaction.Unfocus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import latest.LatestTransform
import latest.TransformTask
import render.redraw
import kotlin.jvm.internal.Ref

/**
 * Flow collector with three variants.
 *
 * Kind 0 starts an input session while the emitted flag is set and the field has focus,
 * and ends it otherwise.
 * Kind 1 counts press, hover and focus interactions and redraws the node when one of
 * its flags changes.
 * Kind 2 cancels and joins the previously launched job, then launches a new undispatched
 * [TransformTask] for the emitted value.
 */
class ChildCancelCollector(
    private val owner: Any?,
    private val counter: Any?,
    private val mark: Any?,
    private val sink: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The emitted value must be a Boolean.
                val focused = value as Boolean
                val ctx = mark as EditorValue
                val onExport = owner as FieldState
                // The session starts only when both the flag and hasFocus are true. A true flag
                // without focus still ends the session.
                if (focused && onExport.hasFocus()) {
                    // The text and mapping are read from the editor value at emit time, so each
                    // true emission with focus starts a session with the latest text.
                    startSession(counter as InputService, onExport, ctx.currentText(), sink as InputOptions, ctx.mapping)
                } else {
                    endSession(onExport)
                }
            }
            1 -> {
                val pressCount = owner as Ref.IntRef
                val hoverCount = counter as Ref.IntRef
                val focusCount = mark as Ref.IntRef
                // Events of any other type leave every count unchanged, so the flags below stay
                // the same and no redraw happens.
                when (value) {
                    is Press -> pressCount.element++
                    is Release -> pressCount.element--
                    is Cancel -> pressCount.element--
                    is HoverEnter -> hoverCount.element++
                    is HoverExit -> hoverCount.element--
                    is Focus -> focusCount.element++
                    is Unfocus -> focusCount.element--
                }
                // Each flag is true while its count is positive, so overlapping events balance
                // out: Press, Press, Release leaves pressCount at 1 and the node stays pressed.
                val pressed = pressCount.element > 0
                val hovered = hoverCount.element > 0
                val focused = focusCount.element > 0
                val node = sink as HighlightNode
                // Changes to all three flags are gathered first, so one emit triggers at most one
                // redraw.
                var changed = false
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    changed = true
                }
                if (node.hovered != hovered) {
                    node.hovered = hovered
                    changed = true
                }
                if (node.focused != focused) {
                    node.focused = focused
                    changed = true
                }
                if (changed) {
                    redraw(node)
                }
            }
            else -> {
                val previous = owner as Ref.ObjectRef<Job?>
                val currentJob = previous.element
                // On the first emit no job has been stored yet, so nothing is cancelled.
                if (currentJob != null) {
                    currentJob.cancel(ChildCancelledException())
                    // Joining waits for the cancelled job to finish, so the old transform cannot
                    // run alongside the new one.
                    currentJob.join()
                }
                val scope = counter as CoroutineScope
                val transform = mark as LatestTransform
                val downstream = sink as FlowCollector<Any?>
                // An undispatched launch runs the new task on the current thread until its first
                // suspension. Storing its job lets the next emit cancel it.
                previous.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    TransformTask(transform, downstream, value).invoke(this)
                }
            }
        }
    }
}
