/*
 * Holds three lambdas keyed through m1.d_2. Two of them emit the top-bar title and the back icon
 * from string resources. The third takes the inner padding and builds a layout node by hand. It
 * fills that node with a subtitle and then one CreditPlanCard for each entry of
 * accountCreditPlans.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.R
import com.quaneno.app.ui.components.CreditPlanCard
import com.quaneno.app.ui.components.accountCreditPlans
import x0.e7_2
import x0.f1_2
import x0.s7_2
import x0.t7_2
import y.i1_2

object `ComposableSingletons$CreditPlansScreenKt` {

    // Título de la barra superior
    internal val `lambda$_1246353580`: ka.p_2<*, *, *> = m1.d_2(-1246353580, { composer: c1.m_2, changed: Int ->
        // Solo se compone si cambiaron los parámetros; si no, se salta el grupo
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            e7_2.b(s5.i.r(composerImpl, R.string.account_credit_plans_title), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                0, 0, null, composerImpl, 0, 0, 262142)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Ícono atrás
    internal val `lambda$1988689908`: ka.p_2<*, *, *> = m1.d_2(1988689908, { composer: c1.m_2, changed: Int ->
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            x0.r2_2.b(mb.d_2.s(), s5.i.r(composerImpl, R.string.cd_back), null, 0L, composerImpl, 0, 12)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Contenido de la pantalla
    internal val `lambda$955698405`: ka.q_2<*, *, *, *> = m1.d_2(955698405, { innerPadding: y.x0_2, composer: c1.m_2, changed: Int ->
        var dirty = changed
        // When bits 1 and 2 are unset, the call on innerPadding decides whether 4 or 2 is ORed in;
        // for example, changed = 0 with a false result gives dirty = 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as c1.j0_2).f(innerPadding)) 4 else 2
        }
        // For dirty = 2, 2 and 0x13 = 2 ≠ 18, so true. For dirty = 18, the check above is skipped
        // because 18 and 6 = 2, and 18 and 0x13 = 18 gives false.
        val parametersChanged = (dirty and 0x13) != 18
        val flags = dirty and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            // Column desplazable con el subtítulo y una tarjeta por plan
            val modifier = y.c_2.o(y.c_2.m(s.n_2.s(i1_2.b, s.n_2.p(composerImpl)), innerPadding), 24f, 16f)
            val measurePolicy = y.t_2.a(y.i.g(12f), s1.b_2.q, composerImpl, 6)
            // Long.hashCode folds the 64-bit T into an Int by XOR-ing its high and low halves.
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materializedModifier = s1.a_2.c(composerImpl, modifier)
            val nodeFactory = r2.f_2.b
            // The five c1.s_2 calls run only after b0 and after the k or k0 branch.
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
            val subtitle = s5.i.r(composerImpl, R.string.account_credit_plans_subtitle)
            val textStyle = (composerImpl.j(t7_2.a) as s7_2).k
            val textColor = (composerImpl.j(f1_2.a) as x0.e1_2).s
            e7_2.b(subtitle, y.c_2.q(s1.n_2.b, 0f, 0f, 0f, 8f, 7), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                textStyle, composerImpl, 48, 0, 131064)
            // The cards come in list order between Y and p(false); an empty accountCreditPlans
            // list leaves only the subtitle.
            composerImpl.Y(-1727965882)
            for (plan in accountCreditPlans) {
                CreditPlanCard(plan, null, composerImpl, 0, 2)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)
}
