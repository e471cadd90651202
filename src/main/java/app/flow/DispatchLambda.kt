/*
 * Bundles many small, unrelated actions into one no-argument function object. Each constructor
 * fixes a case number and two captured values. invoke switches on that number, casts both captures
 * to the types that case expects and hands them to one private helper in the companion object. The
 * helpers share no state with each other; each reads or writes only the objects it was given. Many
 * helpers are one-line forwards or assignments, while the slot scan, the handle position helper
 * and the slot path search hold the real logic.
 */
package app.flow

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import com.quaneno.app.ui.components.AppOverflowAction
import com.quaneno.app.ui.components.onChatModeSelected
import com.quaneno.app.ui.components.onOverflowActionSelected
import com.quaneno.app.ui.components.onOverflowTriggerClicked
import com.quaneno.app.ui.screens.ChatMode
import com.quaneno.app.ui.screens.LinkClickHandler
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Function object that runs one of several small actions, selected by [caseIndex],
 * on the two captured values.
 */
class DispatchLambda : () -> Any? {
    /**
     * Selects the helper that invoke runs; the values 0 through 26 each map to their own case, and
     * any other value falls to the final branch.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Both captured values are untyped and their meaning depends on caseIndex; invoke casts them,
     * so a pairing that does not fit the case fails with ClassCastException when invoked.
     */
    @JvmField
    val capture_0: Any?

    @JvmField
    val capture_1: Any?

    constructor(
        scope: va.s_2,
        block: Function1<*, *>,
    ) {
        // Fixes case 20, which hands block to launchUndispatched together with scope when invoked.
        this.caseIndex = 20
        this.capture_0 = scope
        this.capture_1 = block
    }

    constructor(
        node: g0.z1_2?,
        range: c3.e_2,
        semanticsOwner: s2.s0,
    ) {
        // Fixes case 12, so invoke runs handleLinkClick with the range and the semantics owner.
        this.caseIndex = 12
        this.capture_0 = range
        this.capture_1 = semanticsOwner
    }

    constructor(
        entries: j5.j_2,
        entry: j5.h_2,
        flag: Boolean,
    ) {
        // Fixes case 13, so invoke truncates entries at entry.
        this.caseIndex = 13
        this.capture_0 = entries
        this.capture_1 = entry
    }

    constructor(
        caseIndex: Int,
        capture0: Any?,
        capture1: Any?,
    ) {
        // General constructor: caseIndex is stored as given and never range checked, so an unknown
        // value ends up in launchForState.
        this.caseIndex = caseIndex
        this.capture_0 = capture0
        this.capture_1 = capture1
    }

    /**
     * Returns the helper's result, or Unit for helpers that return nothing; cases 19 and 22 pass
     * capture_1 uncast because their helpers accept Any?.
     */
    override fun invoke(): Any? = when (this.caseIndex) {
        0 -> createItemProvider(capture_0 as c1.z_2, capture_1 as b0.e0_2)
        1 -> createFromPair(capture_0 as g6.g_2, capture_1 as kotlin.jvm.internal.f_2)
        2 -> assignCallback(capture_0 as c.j_2, capture_1 as () -> Any?)
        3 -> assignHandler(capture_0 as c.m_2, capture_1 as Function2<*, *, *>)
        4 -> createEmptyHolder(capture_0 as p1.f_2, capture_1 as p1.c_2)
        5 -> runWhenCountIsZero(capture_0 as a9.r_2, capture_1 as c1.x1_2)
        6 -> forEachElement(capture_0 as n.h0_2, capture_1 as c1.r_2)
        7 -> handleOverflowAction(capture_0 as () -> Any?, capture_1 as AppOverflowAction)
        8 -> handleChatMode(capture_0 as (Any?) -> Any?, capture_1 as ChatMode)
        9 -> handleTrigger(capture_0 as h2.a_2, capture_1 as () -> Any?)
        10 -> updateIfChanged(capture_0 as h3.x_2, capture_1 as c1.e1_2)
        11 -> resolveText(capture_0 as g0.z1_2?, capture_1 as c3.g_2?)
        12 -> handleLinkClick(capture_0 as c3.e_2, capture_1 as s2.s0)
        13 -> truncateAtEntry(capture_0 as j5.j_2, capture_1 as j5.h_2)
        14 -> applyEntry(capture_0 as k5.o_2, capture_1 as j5.h_2)
        15 -> storeResult(capture_0 as kotlin.jvm.internal.x_2, capture_1 as () -> Any?)
        16 -> convertSize(capture_0 as n0.d_2, capture_1 as () -> Any?)
        17 -> dispatchToCallback(capture_0 as j0.d_2, capture_1 as j0.g_2)
        18 -> sendClassificationIntent(capture_0 as Context, capture_1 as TextClassification)
        19 -> forwardValue(capture_0 as xa.i, capture_1)
        20 -> launchUndispatched(capture_0 as va.s_2, capture_1 as Function1<*, *>)
        21 -> computeHandlePosition(capture_0 as r0.t0, capture_1 as c1.e1_2)
        22 -> findSlotPath(capture_0 as r1.d_2, capture_1)
        23 -> updateOutline(capture_0 as s.o_2, capture_1 as r2.i0_2)
        24 -> storeConverted(capture_0 as kotlin.jvm.internal.x_2, capture_1 as s.j0_2)
        25 -> launchIfConfirmed(capture_0 as x0.s5_2, capture_1 as va.s_2)
        26 -> pruneEntries(capture_0 as x0.z5_2, capture_1 as x0.c2_2)
        else -> launchForState(capture_0 as va.s_2, capture_1 as x0.n7_2)
    }

    companion object {
        @JvmStatic
        private fun createItemProvider(intervalState: c1.z_2, listState: b0.e0_2): LazyItemsImpl {
            // Reads the current interval holder from the state and builds a key map from
            // listState.d.f's value together with those items; the provider keeps all three.
            val items = intervalState.value as b0.i
            val keyMap = a3.a_2(listState.d.f.value as qa.d_2, items)
            return LazyItemsImpl(listState, items, keyMap)
        }

        @JvmStatic
        private fun createFromPair(client: g6.g_2, reference: kotlin.jvm.internal.f_2): Any? {
            return s5.c_2.x(w9.g_2(client, reference))
        }

        @JvmStatic
        private fun assignCallback(target: c.j_2, block: () -> Any?) {
            target.c = block
        }

        @JvmStatic
        private fun assignHandler(target: c.m_2, handler: Function2<*, *, *>) {
            target.d = handler
        }

        @JvmStatic
        private fun createEmptyHolder(first: p1.f_2, second: p1.c_2): c0.g1_2 {
            return c0.g1_2(first, x9.s_2.e, second)
        }

        @JvmStatic
        private fun runWhenCountIsZero(counterHolder: a9.r_2, onDismiss: c1.x1_2) {
            // onDismiss runs only when the counter read through get is exactly zero; any other
            // count leaves it untouched.
            if ((counterHolder.b as m1.a_2).get() == 0) {
                onDismiss.invoke()
            }
        }

        @JvmStatic
        private fun forEachElement(set: n.h0_2, target: c1.r_2) {
            // Scans the packed metadata bytes and visits every occupied slot
            val elements = set.b
            // Metadata packs one control byte per slot into each Long, eight slots per word, so
            // byte i of word index maps to elements[index * 8 + i].
            val metadata = set.a
            // lastIndex is the last word scanned, so the final Long of metadata is never read; an
            // array with fewer than two words skips the scan entirely.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var slot = metadata[index]
                    // Words that match this bit pattern are skipped whole, without their bytes
                    // being looked at.
                    if ((((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // count is 8 for every word before lastIndex and 7 for lastIndex itself.
                        // With index 3 and lastIndex 3, (0).inv() is -1, ushr 31 gives 1, so only
                        // seven bytes are read.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (offset in 0 until count) {
                            // A byte below 128, with its high bit clear, marks a slot whose
                            // element is passed to target.z.
                            if ((slot and 0xffL) < 128L) {
                                target.z(elements[(index shl 3) + offset])
                            }
                            slot = slot shr 8
                        }
                        // Only the last word reads fewer than eight bytes, so a short count ends
                        // the scan there.
                        if (count != 8) {
                            break
                        }
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
        }

        @JvmStatic
        private fun handleOverflowAction(onDismiss: () -> Any?, item: AppOverflowAction): Any? {
            return onOverflowActionSelected(onDismiss, item)
        }

        @JvmStatic
        private fun handleChatMode(onModeSelected: (Any?) -> Any?, mode: ChatMode): Any? {
            return onChatModeSelected(onModeSelected, mode)
        }

        @JvmStatic
        private fun handleTrigger(haptics: h2.a_2, action: () -> Any?): Any? {
            return onOverflowTriggerClicked(haptics, action)
        }

        @JvmStatic
        private fun updateIfChanged(value: h3.x_2, state: c1.e1_2) {
            // Replaces the state only when c3.l0_2.b finds the b parts differ or the c parts are
            // unequal, so an equal value causes no write to the state.
            if (
                !c3.l0_2.b(value.b, (state.value as h3.x_2).b) ||
                value.c != (state.value as h3.x_2).c
            ) {
                state.value = value
            }
        }

        @JvmStatic
        private fun resolveText(node: g0.z1_2?, fallback: c3.g_2?): c3.g_2? {
            // With no node, or when the node's text ends up null, the fallback is returned
            // unchanged.
            var result = fallback
            if (node != null) {
                val transforms = node.c
                val empty = transforms.isEmpty()
                var text = node.b
                // The transforms run in order on one shared builder seeded with the node's text,
                // and the builder's final b becomes the new text. With no transforms the text
                // stays as it is.
                if (!empty) {
                    val builder = g0.a1_2(text)
                    val size = transforms.size
                    for (index in 0 until size) {
                        (transforms[index] as (g0.a1_2) -> Any?).invoke(builder)
                    }
                    text = builder.b
                }
                // The result is written back to the node, so a later call runs the transforms
                // again on the already transformed text.
                node.b = text
                if (text != null) {
                    result = text
                }
            }
            return result
        }

        @JvmStatic
        private fun handleLinkClick(range: c3.e_2, semanticsOwner: s2.s0) {
            // Only l_2 and k_2 annotations react; any other kind of annotation is ignored.
            val annotation = range.a as c3.m_2
            if (annotation is c3.l_2) {
                // A listener set on the annotation takes precedence. Without one, annotation.a is
                // handed to the semantics owner, and an IllegalArgumentException from it is
                // swallowed so the click does nothing.
                val listener: LinkClickHandler? = annotation.c
                if (listener != null) {
                    listener.onClick(annotation)
                } else {
                    try {
                        semanticsOwner.a(annotation.a)
                    } catch (e: IllegalArgumentException) {
                        // Ignore
                    }
                }
            } else if (annotation is c3.k_2) {
                // For k_2 there is no fallback: without a listener the click has no effect.
                val listener: LinkClickHandler? = annotation.c
                if (listener != null) {
                    listener.onClick(annotation)
                }
            }
        }

        @JvmStatic
        private fun truncateAtEntry(entries: j5.j_2, entry: j5.h_2) {
            // The lock on entries.a is held while the list is read and replaced, so callers using
            // the same lock cannot interleave their read and write.
            synchronized(entries.a) {
                val flow = entries.b
                val current = flow.value as Iterable<*>
                // Keeps the entries before the first one equal to the given entry
                val kept = ArrayList<Any?>()
                // For example, with [A, B, C, B] and entry B only [A] is kept; if entry is absent,
                // every item is kept. Items are matched with equals, not identity.
                for (item in current) {
                    if (item == entry) {
                        break
                    }
                    kept.add(item)
                }
                flow.k(null, kept)
            }
        }

        @JvmStatic
        private fun applyEntry(target: k5.o_2, entry: j5.h_2) {
            target.e(entry, false)
        }

        @JvmStatic
        private fun storeResult(ref: kotlin.jvm.internal.x_2, expr: () -> Any?) {
            // Invokes expr immediately and stores its result in ref.e, replacing any earlier
            // value.
            ref.e = expr.invoke()
        }

        @JvmStatic
        private fun convertSize(density: n0.d_2, expr: () -> Any?): o3.j_2 {
            // Converts the value produced by expr with density.l, passes that to mb.l_2.V and
            // wraps the result in o3.j_2.
            val size = mb.l_2.V(density.l(expr.invoke() as p2.d0_2))
            return o3.j_2(size)
        }

        @JvmStatic
        private fun dispatchToCallback(target: j0.d_2, value: j0.g_2) {
            target.d.invoke(value)
        }

        @JvmStatic
        private fun sendClassificationIntent(context: Context, classification: TextClassification) {
            // The request code is the text's hash, or 0 when there is no text. With
            // FLAG_UPDATE_CURRENT, equal text with a matching intent reuses one PendingIntent and
            // replaces its extras.
            val text = classification.text
            val pendingIntent = PendingIntent.getActivity(
                context, text?.hashCode() ?: 0,
                classification.intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // From API level 34 the intent is sent with an options bundle built from
            // ActivityOptions.makeBasic, and a cancelled PendingIntent is logged instead of
            // thrown; below that level it is sent with no options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    pendingIntent.send(
                        androidx.credentials.provider.utils.c_2.e(ActivityOptions.makeBasic()).toBundle()
                    )
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                }
            } else {
                pendingIntent.send()
            }
        }

        @JvmStatic
        private fun forwardValue(target: xa.i, value: Any?) {
            target.h(value)
        }

        @JvmStatic
        private fun launchUndispatched(scope: va.s_2, block: Function1<*, *>) {
            va.u_2.s(scope, null, va.t_2.UNDISPATCHED, b0.d0_2(block, null), 1)
        }

        @JvmStatic
        private fun computeHandlePosition(state: r0.t0, sizeState: c1.e1_2): y1.b_2? {
            // The width used further down sits in the upper 32 bits of this packed size.
            val size = (sizeState.value as o3.l_2).a
            val bounds = state.i()
            // Both coordinates NaN until a position is computed
            var position = 9205357640488583168L
            // Any failed lookup below (no bounds, empty text, no handle, no layout) leaves
            // position at its initial value.
            if (bounds != null) {
                val origin = bounds.a
                val text = state.m()
                if (text != null && text.f.length != 0) {
                    val handle = state.r.value as g0.h0_2?
                    val branch = if (handle == null) -1 else r0.v0.`$SwitchMap$g0$h0_2`[handle.ordinal]
                    if (branch != -1) {
                        val offset: Long
                        // Branches 1 and 2 take the upper 32 bits of state.n().b as the text
                        // offset, and branch 3 takes the lower 32 bits. Any other branch calls
                        // c_2.b and returns null instead of a position.
                        if (branch != 1 && branch != 2) {
                            if (branch != 3) {
                                com.google.gson.internal.c_2.b()
                                return null
                            }
                            offset = state.n().b and 0xffffffffL
                        } else {
                            offset = state.n().b shr 32
                        }
                        val textOffset = offset.toInt()
                        val delegate = state.d
                        if (delegate != null) {
                            val layout = delegate.d()
                            if (layout != null) {
                                val current = state.d
                                if (current != null) {
                                    val layoutText = current.a.a
                                    if (layoutText != null) {
                                        // The offset is mapped through state.b.p and clamped to
                                        // 0..text length, so it always names a position inside the
                                        // layout text.
                                        val clampedOffset = mb.d_2.j(state.b.p(textOffset), 0, layoutText.f.length)
                                        val x = Float.fromBits((layout.d(origin) shr 32).toInt())
                                        val textLayout = layout.a
                                        val paragraph = textLayout.b
                                        val line = paragraph.d(clampedOffset)
                                        val lineLeft = textLayout.e(line)
                                        val lineRight = textLayout.f(line)
                                        // x is clamped between the line's left and right edges,
                                        // taken in either order, so the clamp holds whichever edge
                                        // is larger.
                                        val clampedX = mb.d_2.i(x, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                        // The position is kept if o3.l_2.b(size, 0L) holds or x
                                        // moved no more than half the width. With width 40, x 100
                                        // and clampedX 85 differ by 15, which is within 20, so it
                                        // is kept; clampedX 70 differs by 30 and is dropped.
                                        if (o3.l_2.b(size, 0L) ||
                                            !(abs(x - clampedX) > (size shr 32).toInt() / 2)
                                        ) {
                                            val top = paragraph.f(line)
                                            // centerY is the middle of the line: a top of 10 and a
                                            // paragraph.b of 30 give 20.
                                            val centerY = (paragraph.b(line) - top) / 2 + top
                                            // Packs the raw float bits into one Long, with x in
                                            // the upper and y in the lower 32 bits.
                                            position = (clampedX.toRawBits().toLong() shl 32) or
                                                (centerY.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return y1.b_2(position)
        }

        @JvmStatic
        private fun findSlotPath(parent: r1.d_2, target: Any?): r1.a_2 {
            // Searches the slot table for the first slot holding target, either directly or as the
            // a of a c1.n0_2; the check uses identity, not equals.
            val composer = parent.e
            val table = composer.c
            val reader = table.j()
            var found: r1.h_2? = null
            try {
                var group = 0
                search@ while (group < table.f) {
                    // A group's own slot, read by reader.n when reader.l reports one, is checked
                    // before that group's nested slots.
                    if (reader.l(group)) {
                        val slot = reader.n(group)
                        if (slot === target || (slot as? c1.n0_2)?.a === target) {
                            found = r1.h_2(group, null)
                            break
                        }
                    }
                    val groupData = reader.b
                    val dataStart = f1.j_2.b(groupData, group)
                    val next = group + 1
                    // The nested slot count runs from this group's data start to the next group's
                    // start, read from entry 4 of the next group's five-int record, or to reader.e
                    // for the last group.
                    val count = (if (next < reader.c) groupData[next * 5 + 4] else reader.e) - dataStart
                    for (index in 0 until count) {
                        val nested = reader.h(group, index)
                        if (nested === target || (nested as? c1.n0_2)?.a === target) {
                            found = r1.h_2(group, index)
                            break@search
                        }
                    }
                    group = next
                }
            } finally {
                // The reader is closed in finally, so an exception during the scan still releases
                // it.
                reader.c()
            }
            // When a match is found, a second reader builds the path to that group and slot, and
            // the path is combined with composer.F(); with no match, x9.r_2.e is used instead.
            val groups = if (found != null) {
                val foundGroup = found.a
                val foundSlot = found.b
                val pathReader = table.j()
                val path = try {
                    ma.a_2.f0(pathReader, foundGroup, foundSlot)
                } finally {
                    pathReader.c()
                }
                x9.k_2.f0(path, composer.F())
            } else {
                x9.r_2.e
            }
            return r1.a_2(groups, composer.C)
        }

        @JvmStatic
        private fun updateOutline(node: s.o_2, scope: r2.i0_2) {
            // Recomputes the node's outline from scope.e.d(), the layout direction and the scope,
            // replacing the stored outline on every call.
            node.A = node.v.a(scope.e.d(), scope.layoutDirection, scope)
        }

        @JvmStatic
        private fun storeConverted(ref: kotlin.jvm.internal.x_2, value: s.j0_2) {
            ref.e = r2.k_2.h(value, p2.m1_2.a)
        }

        @JvmStatic
        private fun launchIfConfirmed(sheetState: x0.s5_2, scope: va.s_2): Boolean {
            // Launches only when sheetState.d.d accepts the PartiallyExpanded target; the helper
            // returns true either way.
            if (sheetState.d.d.invoke(x0.t5_2.PartiallyExpanded) as Boolean) {
                va.u_2.s(scope, null, null, x0.t3_2(sheetState, null, 7), 3)
            }
            return true
        }

        @JvmStatic
        private fun pruneEntries(entry: x0.z5_2, holder: x0.c2_2) {
            // Does nothing when entry is already holder.a. Otherwise it applies x9.p_2.N with an
            // r0.w_2 built from entry to holder.b, then calls s on the scope's composition when
            // both the scope and its composition exist.
            if (entry != holder.a) {
                x9.p_2.N(r0.w_2(entry, 11), holder.b)
                val scope = holder.c
                if (scope != null) {
                    val composition = scope.a
                    if (composition != null) {
                        composition.s(scope, null)
                    }
                }
            }
        }

        @JvmStatic
        private fun launchForState(scope: va.s_2, state: x0.n7_2): Boolean {
            // Always launches in scope and returns true.
            va.u_2.s(scope, null, null, y0.r_2(state, null, 0), 3)
            return true
        }
    }
}
