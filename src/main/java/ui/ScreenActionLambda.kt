/*
 * Implements several one-argument callbacks in one class, choosing the body by kind and casting
 * the five captured slots to the types that body needs. Kind 0 registers through a registry and
 * returns a disposer over the holder. Kind 1 forwards to ChatScreenKt.onResult, and kind 2 draws a
 * vertical line at the cursor rectangle. Kind 3 hands each entry to navigator together with the
 * run of entries up to it, and kind 4 fills a target from captured values. Any other kind consumes
 * a pending event from logic.
 */
package ui

import a9.t_2
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import c1.e1_2
import c3.l0_2
import com.quaneno.app.ui.screens.ChatScreenKt
import flow.s0
import flow.x1_2
import h3.x_2
import java.util.ArrayList
import ka.l_2
import kotlin.jvm.internal.u_2
import kotlin.jvm.internal.v
import r2.i0_2
import s2.m1_2
import s2.o2_2
import u.i1_2
import u.i2_2
import u.j1_2
import va.s_2
import x0.c6_2
import x9.r_2
import z1.o0_2
import z1.y_2

// Several one-argument lambdas share this class; [kind] selects the body and
// the captured values are kept in [first]..[fifth].
class ScreenActionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : l_2 {

    /**
     * Takes the values in the order onResult expects, with fifth first, and stores them in the
     * matching slots with kind 1.
     */
    constructor(fifth: e1_2, first: i9.c_2, second: s_2, third: c6_2, fourth: Context) :
        this(first, second, third, fourth, fifth, 1)

    override fun invoke(argument: Any?): Any? {
        // Kinds 2, 3 and 4 return this unit.
        val unit = w9.m_2.a
        return when (kind) {
            0 -> {
                val holder = first as RegistrationHolder
                val registry = second as b.l_2
                val key = third as String
                val contract = fourth as k7.a_2
                val state = fifth as e1_2
                // The registration is stored in holder, the same object that the returned
                // RegistrationDisposer wraps.
                holder.registration = registry.c(
                    key,
                    contract,
                    androidx.credentials.playservices.controllers.CreateRestoreCredential.a_2(state, 2)
                )
                RegistrationDisposer(holder, 0)
            }
            // argument is cast to Boolean?, so a null argument is forwarded as null, while a
            // non-Boolean value throws ClassCastException.
            1 -> ChatScreenKt.onResult(
                fifth as e1_2,
                first as i9.c_2,
                second as s_2,
                third as c6_2,
                fourth as Context,
                argument as Boolean?
            )
            2 -> {
                val cursorState = first as p0.h_2
                val offsetMapping = second as h3.q_2
                val value = third as x_2
                val layoutState = fourth as s0
                val brush = fifth as o0_2
                val drawScope = argument as i0_2
                drawScope.a()
                val canvasScope = drawScope.e
                val alpha = cursorState.c.d()
                // Zero alpha skips all drawing but still returns unit.
                if (alpha != 0.0f) {
                    val selection = value.b
                    l0_2.c
                    // Only the upper 32 bits of value.b are used, and offsetMapping.p maps that
                    // int before the layout lookup.
                    val offset = offsetMapping.p((selection shr 32).toInt())
                    val layout: x1_2? = layoutState.d()
                    // Without a layout the rectangle is all zeros, so x starts at halfWidth and
                    // the line has zero length.
                    val cursorRect: y1.c_2 = if (layout != null) {
                        layout.a.c(offset)
                    } else {
                        y1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The value is floored and raised to at least 1, so 0.6 becomes 1 and 2.7
                    // becomes 2.
                    var strokeWidth = Math.floor(drawScope.x(g0.e1_2.a).toDouble()).toFloat()
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val halfWidth = strokeWidth / 2
                    var x = cursorRect.a + halfWidth
                    // The canvas width is read as float bits from the high 32 bits of
                    // canvasScope.d(), which keeps the whole stroke inside the canvas.
                    val maxX = Float.fromBits((canvasScope.d() shr 32).toInt()) - halfWidth
                    if (x > maxX) {
                        x = maxX
                    }
                    // The upper clamp runs first and the lower clamp wins. With a width of 2 and a
                    // stroke of 3, halfWidth is 1.5 and maxX is 0.5, so x drops to 0.5 and cursorX
                    // then becomes 1.5.
                    var cursorX = halfWidth
                    if (!(x < halfWidth)) {
                        cursorX = x
                    }
                    // Odd stroke widths are centred on a half pixel, even ones on a whole pixel.
                    val alignedX = if (strokeWidth.toInt() % 2 == 1) {
                        // A stroke of 3 at cursorX 10.2 gives 10.5.
                        Math.floor(cursorX.toDouble()).toFloat() + 0.5f
                    } else {
                        // A stroke of 2 at cursorX 10.6 gives 11; rint rounds exact halves to
                        // even, so 10.5 gives 10.
                        Math.rint(cursorX.toDouble()).toFloat()
                    }
                    val top = cursorRect.b
                    // Each point packs x into the high 32 bits and y into the low 32 as raw float
                    // bits. The mask stops a negative y's sign extension from overwriting x.
                    val start = (alignedX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = cursorRect.d
                    val end = (alignedX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasScope.e.c
                    // The paint is created once per canvasScope and cached in h, so later frames
                    // reuse it and only reset the settings that differ.
                    var paint: t_2? = canvasScope.h
                    if (paint == null) {
                        paint = y_2.g()
                        paint.n(1)
                        canvasScope.h = paint
                    }
                    val nativePaint = paint.c as Paint
                    brush.a(alpha, canvasScope.d(), paint)
                    if ((paint.d as z1.l_2?) != null) {
                        paint.g(null)
                    }
                    // Each setter below runs only when the current value differs, so repeated
                    // frames make no redundant paint updates.
                    if (paint.b != 3) {
                        paint.e(3)
                    }
                    if (nativePaint.strokeWidth != strokeWidth) {
                        paint.m(strokeWidth)
                    }
                    if (nativePaint.strokeMiter != 4.0f) {
                        nativePaint.strokeMiter = 4.0f
                    }
                    if (paint.b() != 0) {
                        paint.k(0)
                    }
                    if (paint.c() != 0) {
                        paint.l(0)
                    }
                    if (null != null) {
                        paint.i(null)
                    }
                    if (!nativePaint.isFilterBitmap) {
                        paint.h(1)
                    }
                    // start and end share alignedX, so the segment runs vertically from the
                    // rectangle's top to its bottom.
                    canvas.o(start, end, paint)
                }
                unit
            }
            3 -> {
                val flag = first as kotlin.jvm.internal.t_2
                @Suppress("UNCHECKED_CAST")
                val entries = second as ArrayList<Any?>
                val nextIndex = third as v
                val navigator = fourth as m5.g_2
                val args = fifth as Bundle?
                val entry = argument as j5.h_2
                // flag is set whenever this branch runs, even if entry is not in entries.
                flag.e = true
                // indexOf compares with equals and takes the first match, so a duplicated entry
                // always maps to its first position.
                val indexOf = entries.indexOf(entry)
                val subEntries: List<*> = if (indexOf != -1) {
                    // Entries are handed over in consecutive runs. With nextIndex.e at 1 and entry
                    // at index 3, the sublist covers indices 1 to 3 and nextIndex.e becomes 4.
                    // subList throws if nextIndex.e exceeds indexOf + 1.
                    val from = nextIndex.e
                    val to = indexOf + 1
                    val sub = entries.subList(from, to)
                    nextIndex.e = to
                    sub
                } else {
                    // An entry that is not found gets r_2.e and leaves nextIndex unchanged.
                    r_2.e
                }
                navigator.a(entry.f, args, entry, subEntries)
                unit
            }
            4 -> {
                val textValue = first as x_2
                val holder = second as p0.b_2
                val mapping = third as h3.k_2
                val options = fourth as c5.b_2
                val callback = fifth as l_2
                val target = argument as p0.s_2
                // e, f and g are taken from holder.a and become null when holder.a is null; the
                // other fields come from the captured values.
                val node: p0.n_2? = holder.a
                target.h = textValue
                target.i_2 = mapping
                target.c = options
                target.d = callback
                target.e = node?.t
                target.f = node?.u
                target.g = if (node != null) r2.k_2.h(node, m1_2.t) as o2_2? else null
                unit
            }
            else -> {
                val logic = first as i1_2
                val lastEvent = second as kotlin.jvm.internal.x_2
                val delta = third as u_2
                val scroller = fourth as i2_2
                val cancelled = fifth as kotlin.jvm.internal.t_2
                // argument is cast to the non-null Float, so a null argument throws before any
                // state is read.
                val floatValue = argument as Float
                val event = i1_2.g(logic.g)
                // With no pending event the branch changes nothing and returns false; otherwise it
                // returns true.
                if (event != null) {
                    val tracker = logic.e
                    val time = event.b
                    // position packs x into its high 32 bits and y into its low 32, and each is
                    // fed as a float, together with time, to its own tracker.
                    val position = event.a
                    (tracker.a_3 as n2.c_2).a(time, Float.fromBits((position shr 32).toInt()))
                    (tracker.b as n2.c_2).a(time, Float.fromBits((position and 0xffffffffL).toInt()))
                    // The merged event is stored back, so each call builds on the previous merge.
                    val merged = (lastEvent.e as u.e1_2).a(event)
                    lastEvent.e = merged
                    delta.e = scroller.i(scroller.e(merged.a))
                    cancelled.e = !j1_2.a(delta.e - floatValue)
                }
                event != null
            }
        }
    }
}
