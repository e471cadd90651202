/*
 * Runs one of thirteen bodies chosen by kind, each reading the three captured values and the two
 * call arguments through unchecked casts. Bodies 0 to 6 return whatever the called function
 * returns, while bodies 7 to 11 and the fallback run for their effect and return w9.m_2.a. Kind 10
 * emits a layout node directly through the composer. Kind 11 keeps a running position in a shared
 * Ref.FloatRef across calls. A value of the wrong type for the chosen kind makes its cast throw
 * ClassCastException.
 */
package com.quaneno.app.ui.components

import com.quaneno.app.ui.screens.invokeCompactStatusBarContent
import com.quaneno.app.ui.screens.invokeConfirmDialogContent
import com.quaneno.app.ui.screens.invokeLightActionButtonContent
import com.quaneno.app.ui.screens.onConfirmSend
import com.quaneno.app.ui.screens.renderEditModeButton
import com.quaneno.app.ui.viewmodels.ProgressViewModel
import flow.p0_2
import p1.c_2
import p2.g0_2
import r0.t0
import s1.q_2
import u.h2_2
import u.i2_2
import kotlin.jvm.internal.Ref

/** Two-argument callback that runs the body selected by [kind] with the three captured values. */
class IndexedComposableLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val kind: Int,
) : ka.p_2 {

    /**
     * Secondary constructor narrows arg3 to ka.q_2 and discards its fourth argument, so kind comes
     * only from the last parameter.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: ka.q_2, unused: Int, kind: Int) : this(arg1, arg2, arg3, kind)

    /**
     * For most kinds p1 is cast to c1.m_2 and p2 to Int, but kind 3 reads two Strings and kinds 9
     * and 11 read p1 as a Float.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> failedStatusRowBody(
                arg1 as ComposerStatus.SendFailed,
                arg2 as ka.a_2,
                arg3 as ka.a_2,
                p1 as c1.m_2,
                p2 as Int,
            )
            1 -> ConsentModalBody(
                arg1 as c1.e1_2,
                arg2 as c1.e1_2,
                arg3 as c1.e1_2,
                p1 as c1.m_2,
                p2 as Int,
            )
            2 -> renderEditModeButton(
                arg1 as ProgressViewModel,
                arg2 as ka.a_2,
                arg3 as c1.t2,
                p1 as c1.m_2,
                p2 as Int,
            )
            // This is the only body whose call arguments are two Strings rather than a composer
            // and flags.
            3 -> onConfirmSend(
                arg1 as ka.p_2,
                arg2 as c1.e1_2,
                arg3 as c1.e1_2,
                p1 as String,
                p2 as String,
            )
            4 -> invokeCompactStatusBarContent(
                arg1 as String,
                arg2 as m9.b_2,
                arg3 as String,
                p1 as c1.m_2,
                p2 as Int,
            )
            5 -> invokeConfirmDialogContent(
                arg1 as ka.p_2,
                arg2 as String,
                arg3 as String,
                p1 as c1.m_2,
                p2 as Int,
            )
            6 -> invokeLightActionButtonContent(
                arg1 as String,
                arg2 as String,
                arg3 as String,
                p1 as c1.m_2,
                p2 as Int,
            )
            7 -> {
                // p2 is ignored here, and the fixed result of c1.s_2.F(385) is passed in its
                // place, as in kind 8.
                p0_2.f(
                    arg1 as q_2,
                    arg2 as t0,
                    arg3 as m1.d_2,
                    p1 as c1.m_2,
                    c1.s_2.F(385),
                )
                w9.m_2.a
            }
            8 -> {
                k7.a_2.e(
                    arg1 as j5.h_2,
                    arg2 as c_2,
                    arg3 as m1.d_2,
                    p1 as c1.m_2,
                    c1.s_2.F(385),
                )
                w9.m_2.a
            }
            9 -> {
                // Only p1 is used, as a Float combined with arg2 and arg3 through k5.v. The two
                // nulls and 3 are fixed arguments.
                va.u_2.s(
                    arg1 as va.s_2,
                    null,
                    null,
                    k5.v(p1 as Float, arg2 as q.w0_2, arg3 as j5.h_2, null),
                    3,
                )
                w9.m_2.a
            }
            10 -> {
                val modifier = arg1 as q_2
                val state = arg2 as c1.e1_2
                val content = arg3 as m1.d_2
                val composer = p1 as c1.j0_2
                val changed = p2 as Int
                // The body runs only when composer.P accepts the low bits of changed. Otherwise
                // the else branch calls composer.S() and nothing is emitted.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // Remembered callback, created once per composition slot
                    var callback = composer.M()
                    // Comparing with the c1.l_2.a sentinel means g0.k_2 is built on the first pass
                    // only. Later passes reuse the stored instance, so the modifier keeps the same
                    // callback.
                    if (callback === c1.l_2.a) {
                        callback = g0.k_2(state, 3)
                        composer.h0(callback)
                    }
                    val callbackModifier = g0_2.n(modifier, callback as ka.l_2)
                    val measurePolicy = y.m_2.d(s1.b_2.e, true)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = s1.a_2.c(composer, callbackModifier)
                    val factory = r2.f_2.b
                    // Emit the layout node and set its properties before running the content
                    composer.b0()
                    // When composer.S is set, the node is created from factory; otherwise k0 is
                    // called and no node is created.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    c1.s_2.D(composer, measurePolicy, r2.f_2.e)
                    c1.s_2.D(composer, localMap, r2.f_2.d)
                    c1.s_2.D(composer, compositeKeyHash, r2.f_2.f)
                    c1.s_2.z(composer, r2.f_2.g)
                    c1.s_2.D(composer, materialized, r2.f_2.c)
                    // Content runs only after every property above is set, and it receives 0 as
                    // its flags. p(true) follows it, pairing with the b0 call at the start.
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.S()
                }
                w9.m_2.a
            }
            11 -> {
                val previous = arg1 as Ref.FloatRef
                val updatedDelta = arg2 as i2_2
                val scrollBy = arg3 as h2_2
                // Example: previous 100 and p1 130 give changeY 30.
                val changeY = (p1 as Float) - previous.element
                // The delta passes through d and then h before scrollBy's accumulator consumes it.
                val next = updatedDelta.h(updatedDelta.d(changeY))
                val acc = scrollBy.a
                val c = updatedDelta.d(updatedDelta.g(acc.c(acc.k, next, 1)))
                // previous grows by the consumed amount c rather than by changeY, so an unconsumed
                // part returns in the next delta. For example, with previous 100, p1 130 and c 20,
                // previous becomes 120, and p1 130 again yields changeY 10.
                previous.element += c
                w9.m_2.a
            }
            else -> {
                // Fallback for any kind outside 0 to 11, negatives included. p2 is ignored and
                // c1.s_2.F(1) is passed instead.
                x0.y4_2.p(
                    arg1 as x0.c6_2,
                    arg2 as q_2,
                    arg3 as ka.q_2,
                    p1 as c1.m_2,
                    c1.s_2.F(1),
                )
                w9.m_2.a
            }
        }
    }
}
