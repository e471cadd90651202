/*
 * Dispatches one of thirty small callbacks behind a single one-argument function type, choosing
 * the body by an integer case id. Each instance stores the case id plus two captured values, and
 * on each call casts them, and the call argument, to the types its case expects. Several cases
 * wire up listeners, observers or callbacks and return a c.h_2 value built from a tag and the
 * registered objects. Other cases place layout children, build selection outlines, merge text
 * styles, walk hash-set metadata or update navigation options.
 */
package app.flow

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import app.flow.a0_2
import app.flow.b_2
import app.flow.q_2
import app.flow.r_2
import c0.g1_2
import c0.n0_2
import c1.c1_2
import c1.d1_2
import c1.e1_2
import c1.e2_2
import c1.t2
import c3.j0_2
import com.quaneno.app.ui.components.MarkdownKatexWebViewKt
import com.quaneno.app.ui.components.VoiceMicButtonKt
import flow.a1_2
import flow.s0
import flow.s1_2
import flow.u0
import flow.v0
import flow.y1_2
import flow.z1_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import p2.n1_2
import p2.o1_2
import q.k1_2
import q.p1_2
import q.r1_2
import q.w0_2
import r2.i0_2

/**
 * The caseId picks the branch in invoke, and receiver and argument are that branch's captured
 * values. Building an instance with a caseId whose casts do not match the stored values fails with
 * ClassCastException only when invoke runs, not at construction. Every caseId not matched by 0
 * through 28, including negative ones, falls through to the final else branch.
 */
class CaseLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : (Any?) -> Any? {

    /**
     * Builds case 16 with the range as receiver and the state as argument. The manager parameter
     * is not stored.
     */
    constructor(manager: z1_2, range: c3.e_2, state: u0) : this(16, range, state)

    /**
     * Builds case 1 and swaps the order: provider becomes receiver and layout becomes argument,
     * which is how case 1 reads them.
     */
    constructor(layout: r_2, provider: q_2) : this(1, provider, layout)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> {
                val source = receiver as a0_2
                val layout = argument as r_2
                // The entry holds a starting index and a list of items whose spans are laid out
                // one after another from offset 0.
                val entry = source.c(arg as Int)
                var index = entry.a
                val items = entry.b
                val list = ArrayList<Any?>(items.size)
                val size = items.size
                var offset = 0
                // Running offset example: starting index 5 with spans 2 and 3 yields the pair (5,
                // layout.a(0, 2)) and then the pair (6, layout.a(2, 3)).
                for (i in 0 until size) {
                    val span = (items[i] as b_2).a.toInt()
                    val key: Int = index
                    val position = layout.a(offset, span)
                    list.add(Pair(key, o3.a_2(position)))
                    index++
                    offset += span
                }
                list
            }
            1 -> {
                val layout = argument as r_2
                val provider = receiver as q_2
                val index = arg as Int
                val source = layout.e
                val lineCount = source.f
                val span = source.g(index)
                // The layout is asked for the first span cells of the line at this index, always
                // starting from offset 0.
                provider.s(index, layout.a(0, span), 0, span, provider.d)
            }
            2 -> {
                val dispatcher = receiver as d.c_2
                val callback = argument as c.j_2
                dispatcher.a(callback)
                // Registers the callback first and then returns a tag-0 value holding the
                // dispatcher and the callback; case 3 does the same with tag 1.
                c.h_2(0, dispatcher, callback)
            }
            3 -> {
                val dispatcher = receiver as d.c_2
                val callback = argument as c.m_2
                dispatcher.a(callback)
                c.h_2(1, dispatcher, callback)
            }
            4 -> {
                val node = receiver as c0.e_2
                val state = argument as c0.f_2
                // Each reference is released and then set to null, so a second call finds null and
                // skips the release.
                node.s?.b()
                node.s = null
                state.c?.R(Unit)
                state.c = null
                Unit
            }
            5 -> {
                val holder = receiver as g1_2
                val key = argument
                holder.g.i(key)
                c.h_2(2, holder, key)
            }
            6 -> {
                val registry = receiver as p1.f_2
                val owner = argument as p1.c_2
                // The call argument must be a map from strings to lists; it is passed to the g1_2
                // constructor together with the captured registry and owner.
                g1_2(registry, arg as Map<String, List<Any?>>, owner)
            }
            7 -> {
                val scope = receiver as c1_2
                val reader = argument as xa.q_2
                // Records each read value paired with the captured reader in the scope's list.
                scope.c.add(c1.z0_2(arg, reader))
                Unit
            }
            8 -> {
                val changed = receiver as Set<*>
                val owner = argument as c1_2
                // Only values in the changed set are looked up; the map entry is either a single
                // reader or a set of readers, and each one found goes to pending.a.
                if (changed.contains(arg)) {
                    val map = owner.b
                    val pending = owner.d
                    val value = map.g(arg)
                    if (value != null) {
                        if (value is n.h0_2) {
                            val elements = value.b
                            val metadata = value.a
                            // The final word of the metadata array is never read, because
                            // lastIndex stops one word before it.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                // Walks the packed metadata words, visiting only the occupied slots
                                while (true) {
                                    var word = metadata[i]
                                    // Words that fail this bit test are skipped whole, without
                                    // looking at their bytes.
                                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // Gives 8 slots for every word before lastIndex and 7 for
                                        // the word at lastIndex, because inv of a negative
                                        // difference has its top bit clear and inv of zero has it
                                        // set.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A byte with its high bit clear counts as occupied;
                                            // element slot = word index times 8 plus byte
                                            // position.
                                            if ((word and 0xffL) < 128L) {
                                                pending.a(elements[(i shl 3) + j] as xa.q_2)
                                            }
                                            word = word shr 8
                                        }
                                        // A partly scanned word can only be the lastIndex word, so
                                        // the loop ends there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            pending.a(value as xa.q_2)
                        }
                    }
                }
                Unit
            }
            9 -> {
                val composition = receiver as c1.r_2
                val set = argument as n.h0_2?
                composition.z(arg)
                set?.a(arg)
                Unit
            }
            10 -> {
                val recomposer = receiver as e2_2
                // The cause comes from the captured value and the new error from the call
                // argument.
                var cause = argument as Throwable?
                var error = arg as Throwable?
                synchronized(recomposer.c) {
                    if (cause != null) {
                        if (error != null) {
                            // A cancellation error is dropped here, so only other errors reach
                            // s5.i.b together with the cause.
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                s5.i.b(cause, error)
                            }
                        }
                    } else {
                        cause = null
                    }
                    // The cause and the ShutDown value are both written while the recomposer's
                    // lock is held.
                    recomposer.e = cause
                    val stateFlow = recomposer.u
                    stateFlow.k(null, c1.z1_2.ShutDown)
                }
                Unit
            }
            11 -> MarkdownKatexWebViewKt.applyMeasuredSize(receiver as o3.c_2, argument as d1_2, arg as o3.l_2)
            12 -> VoiceMicButtonKt.applySemantics(receiver as String, argument as String, arg as z2.z_2)
            13 -> {
                val fieldState = receiver as s0
                val brush = argument as z1.o_2
                val scope = arg as i0_2
                scope.a()
                // scope.a() always runs; the brush is drawn only when either boolean state flag is
                // set.
                if ((fieldState.s.value as Boolean) || (fieldState.t.value as Boolean)) {
                    b2.d_2.k(scope, brush, 0L, 0L, 0.0f, null, 126)
                }
                Unit
            }
            14 -> {
                val annotations = receiver as List<*>
                val textState = argument as v0
                val scope = arg as n1_2
                // A null result places nothing. Each offset is a lazy function that is run only at
                // placement, and a missing function means offset 0.
                val list = g0.p0_2.l(annotations, textState.a)
                if (list != null) {
                    val size = list.size
                    for (i in 0 until size) {
                        val entry = list[i] as Pair<*, *>
                        val placeable = entry.first as o1_2
                        val offset = entry.second as (() -> Any?)?
                        n1_2.l(scope, placeable, if (offset != null) (offset() as o3.j_2).a else 0L)
                    }
                }
                Unit
            }
            15 -> {
                val state = receiver as e1_2
                val source = argument as w.i
                c.h_2(3, state, source)
            }
            16 -> {
                val selection = receiver as c3.e_2
                // Bits 1, 2 and 4 of flags pick which parts of the style entry take part in the
                // merge. Example: with flags 5, merged = base.c(b), combined = merged.c(null), and
                // the result is combined.c(d).
                val flags = (argument as u0).b
                val scope = arg as a1_2
                val styles = selection.a as c3.m_2
                val first = styles.b()
                val base: c3.e0_2? = if (first != null) first.a else null
                var merged: c3.e0_2? = if ((flags.d() and 1) != 0) styles.b()?.b else null
                if (base != null) {
                    merged = base.c(merged)
                }
                var combined: c3.e0_2? = if ((flags.d() and 2) != 0) styles.b()?.c else null
                if (merged != null) {
                    combined = merged.c(combined)
                }
                var extra: c3.e0_2? = null
                var fallback: Any? = null
                if ((flags.d() and 4) != 0) {
                    val last = styles.b()
                    if (last != null) {
                        extra = last.d
                        fallback = extra
                    }
                }
                // If no part was merged, the fallback is the entry's d part, or null when bit 4 is
                // unset.
                val style = if (combined != null) combined.c(extra) else fallback
                val ref = kotlin.jvm.internal.t_2()
                scope.b = scope.a.b(c5.b_2(ref, selection, style, 6))
                Unit
            }
            17 -> {
                val manager = receiver as z1_2
                val range = argument as c3.e_2
                val scope = arg as z1.z_2
                val text = manager.b
                val layoutState = manager.a
                val layout = layoutState.value as j0_2?
                val layoutText = layout?.a?.a
                var path: z1.h_2? = null
                // A path is built only when the current layout was made from the same text the
                // manager holds; a stale layout yields no outline.
                if (text == layoutText) {
                    val current = layoutState.value as j0_2?
                    if (current != null) {
                        val paragraphs = current.b
                        val clipped = z1_2.c(range, current)
                        if (clipped != null) {
                            val end = clipped.c
                            val start = clipped.b
                            path = current.i(start, end)
                            val startBox = current.b(start)
                            val lastIndex = end - 1
                            val endBox = current.b(lastIndex)
                            // When start and end fall in the same paragraph, the path is shifted
                            // left by the smaller of the two box lefts; otherwise only the top of
                            // the start box is used.
                            val left = if (paragraphs.d(start) == paragraphs.d(lastIndex)) Math.min(endBox.a, startBox.a) else 0.0f
                            val top = startBox.b
                            val x = java.lang.Float.floatToRawIntBits(left).toLong()
                            // Packs (-left, -top) into a single offset value
                            path.j(((java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL) or (x shl 32)) xor -0x7fffffff80000000L)
                        }
                    }
                }
                var outline: y1_2? = null
                if (path != null) {
                    outline = y1_2(path)
                }
                if (outline != null) {
                    val graphics = scope as z1.j0_2
                    graphics.n(outline)
                    // The outline is set before the flag, and both happen only when a path was
                    // built.
                    graphics.f(true)
                }
                Unit
            }
            18 -> {
                val placeables = receiver as List<*>?
                val lazyPlaceables = argument as List<*>?
                val scope = arg as n1_2
                // The first list carries fixed offsets, while the second carries offsets computed
                // on demand; either list may be null and is then skipped.
                if (placeables != null) {
                    val size = placeables.size
                    for (i in 0 until size) {
                        val entry = placeables[i] as Pair<*, *>
                        n1_2.l(scope, entry.first as o1_2, (entry.second as o3.j_2).a)
                    }
                }
                if (lazyPlaceables != null) {
                    val size = lazyPlaceables.size
                    for (i in 0 until size) {
                        val entry = lazyPlaceables[i] as Pair<*, *>
                        val placeable = entry.first as o1_2
                        val offset = entry.second as (() -> Any?)?
                        n1_2.l(scope, placeable, if (offset != null) (offset() as o3.j_2).a else 0L)
                    }
                }
                Unit
            }
            19 -> {
                val destination = receiver as j5.r_2
                val controller = (argument as j5.w_2).b
                val options = arg as j5.z_2
                val animations = options.a
                // Both animation fields are reset first, so every exit path leaves them at zero.
                animations.a = 0
                animations.b = 0
                if (destination is j5.t_2) {
                    val iterator = k7.a_2.x(destination).iterator()
                    // The loop walks the destination's sequence until it meets the current back
                    // entry's g; on a match, options stay as they are apart from the reset.
                    do {
                        if (!iterator.hasNext()) {
                            val graph = controller.g()
                            // When the walk ends with no match, the last element of the graph
                            // sequence supplies options.b, and c and d are set to false and true.
                            val chain = sa.i.z(s1_2(26), graph).iterator()
                            if (chain.hasNext()) {
                                var last = chain.next()
                                while (chain.hasNext()) {
                                    last = chain.next()
                                }
                                options.b = (last as j5.r_2).f.a
                                options.c = false
                                options.d = true
                                break
                            }
                            // An empty graph sequence reaches this call and returns null from
                            // invoke instead of Unit.
                            com.google.gson.internal.c_2.k("Sequence is empty.")
                            return null
                        }
                        val current = iterator.next() as j5.r_2
                        val back = controller.f()
                    } while (current != back?.g)
                }
                Unit
            }
            20 -> {
                val recomposer = receiver as t2
                val entry = argument as k5.i
                c.h_2(6, recomposer, entry)
            }
            21 -> {
                val navigator = receiver as j5.w_2
                val owner = argument as androidx.lifecycle.u_2
                val controller = navigator.b
                val observer = controller.r
                // The observer moves only when the owner changes: it is removed from the old
                // owner's i() result and added to the new one.
                if (owner != controller.n) {
                    val previous = controller.n
                    if (previous != null) {
                        previous.i()?.f(observer)
                    }
                    controller.n = owner
                    owner.i().a(observer)
                }
                k5.y_2()
            }
            22 -> {
                val context = receiver as Context
                val online = argument as e1_2
                val manager = context.getSystemService(ConnectivityManager::class.java)
                // Without a connectivity manager, nothing is registered and l9.b_2(0) is returned.
                if (manager == null) {
                    l9.b_2(0)
                } else {
                    val callback = l9.a_2(context, online)
                    manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
                    // The online value is set once right after registration so it holds the
                    // current state before any callback fires.
                    online.value = k7.a_2.z(context)
                    c.h_2(7, manager, callback)
                }
            }
            23 -> {
                val start = receiver as Ref.IntRef
                val end = argument as Ref.IntRef
                val match = arg as MatchResult
                // Start keeps the first match's start, while end keeps the exclusive end of the
                // latest match. Example: matches at 3..5 and 9..10 give a start of 3 and an end of
                // 11. An empty string is returned for every match.
                if (start.element == -1) {
                    start.element = match.range.first
                }
                end.element = match.range.last + 1
                ""
            }
            24 -> {
                val interactions = receiver as q.e0_2
                val interaction = argument as q.c0_2
                interactions.a.c(interaction)
                // The interaction is added before the flag is set to true, and the returned tag-8
                // value holds both objects.
                interactions.b.value = true
                c.h_2(8, interactions, interaction)
            }
            25 -> {
                val scope = receiver as va.s_2
                val state = argument as p1_2
                // The coroutine is started on the captured scope with UNDISPATCHED start.
                va.u_2.s(scope, null, va.t_2.UNDISPATCHED, k5.v(state, null), 1)
                l9.b_2(1)
            }
            26 -> {
                val parent = receiver as p1_2
                val child = argument as p1_2
                parent.j.add(child)
                c.h_2(9, parent, child)
            }
            27 -> {
                val state = receiver as p1_2
                val entry = argument as k1_2
                c.h_2(10, state, entry)
            }
            28 -> {
                val owner = receiver as n0_2
                val scope = argument as va.s_2
                val thread = Thread.currentThread()
                // The listener captures the thread that calls invoke, along with the scope.
                val listener = q1.w_2(r1_2(0, thread, scope))
                (owner as w0_2).C(listener)
                c.c_2(owner, 7)
            }
            else -> {
                val state = receiver as p1_2
                val child = argument as q.n1_2
                // Adds the child to state.i, while case 26 adds to the j list of the same type;
                // the returned value is tagged 11.
                state.i.add(child)
                c.h_2(11, state, child)
            }
        }
    }
}
