/*
 * Holds four lambdas for the exam header: a title, a back icon, a back label and a submitted
 * badge. The icon and the label both resolve R.string.back. The badge builds a layout node by hand
 * and takes its icon tint and its text color from the same color field.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.R
import x0.e7_2
import x0.s7_2
import x0.t7_2
import y.f1_2
import y.i1_2

object `ComposableSingletons$ExamScreenHeaderKt` {

    // Título del examen
    internal val `lambda$_420476818`: ka.p_2<*, *, *> = m1.d_2(-420476818, { composer: c1.m_2, changed: Int ->
        // Solo se compone si cambiaron los parámetros; si no, se salta el grupo
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            e7_2.b(s5.i.r(composerImpl, R.string.exam_screen_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 0, 0, 262142)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Ícono atrás sin label
    internal val `lambda$1081623502`: ka.p_2<*, *, *> = m1.d_2(1081623502, { composer: c1.m_2, changed: Int ->
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            x0.r2_2.b(mb.d_2.s(), s5.i.r(composerImpl, R.string.back), null, 0L, composerImpl, 0, 12)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Label del botón atrás
    internal val `lambda$1374042079`: ka.q_2<*, *, *, *> = m1.d_2(1374042079, { _: f1_2, composer: c1.m_2, changed: Int ->
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            e7_2.b(s5.i.r(composerImpl, R.string.back), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 0, 0, 262142)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Badge de examen enviado
    internal val `lambda$_1817142015`: ka.p_2<*, *, *> = m1.d_2(-1817142015, { composer: c1.m_2, changed: Int ->
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            // Row con ícono y texto
            val spacing = 6f
            val baseModifier = s1.n_2.b
            val modifier = y.c_2.o(baseModifier, 12f, spacing)
            val measurePolicy = y.d1_2.a(y.i.g(spacing), s1.b_2.o, composerImpl, 54)
            // As in the credit-plans column, the hash, local map and modifier are computed before
            // b0, and the c1.s_2 calls follow the k or k0 branch.
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materializedModifier = s1.a_2.c(composerImpl, modifier)
            val nodeFactory = r2.f_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.k0()
            }
            c1.s_2.D(composerImpl, measurePolicy, r2.f_2.e)
            c1.s_2.D(composerImpl, localMap, r2.f_2.d)
            c1.s_2.D(composerImpl, compositeKeyHash, r2.f_2.f)
            c1.s_2.z(composerImpl, r2.f_2.g)
            c1.s_2.D(composerImpl, materializedModifier, r2.f_2.c)
            val icon = sb.y_2.j()
            val localColors = x0.f1_2.a
            // Icon tint and text color both read field g from the same localColors value, so the
            // badge icon and text share one color.
            val iconTint = (composerImpl.j(localColors) as x0.e1_2).g
            // The 16f is applied through i1_2.i to baseModifier, not to modifier.
            x0.r2_2.b(icon, null, i1_2.i(baseModifier, 16f), iconTint, composerImpl, 432, 0)
            val text = s5.i.r(composerImpl, R.string.exam_submitted)
            val textStyle = (composerImpl.j(t7_2.a) as s7_2).n
            e7_2.b(text, null, (composerImpl.j(localColors) as x0.e1_2).g, 0L, g3.j_2.j, 0L, null, 0L, 0, false, 0, 0,
                textStyle, composerImpl, 1572864, 0, 131002)
            // A single p(true) follows, with no Y call, unlike the loop in the credit-plans
            // column.
            composerImpl.p(true)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)
}
