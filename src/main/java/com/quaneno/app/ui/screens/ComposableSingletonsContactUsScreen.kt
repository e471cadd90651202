/*
 * Holds seven lambdas for the contact-us screen, each built once and wrapped by m1.d_2 with the
 * key number that appears in its property name. Each lambda casts the composer to c1.j0_2 and
 * computes a flag from its changed bits. It then either emits its content or calls S, as P
 * decides. Text comes from string resources looked up through s5.i.r, and every lambda returns
 * w9.m_2.a.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.R
import x0.e7_2
import x0.s7_2
import x0.t7_2
import y.f1_2

object `ComposableSingletons$ContactUsScreenKt` {

    // Título de la barra superior
    internal val `lambda$2055313549`: ka.p_2<*, *, *> = m1.d_2(2055313549, { composer: c1.m_2, changed: Int ->
        // Solo se compone si cambiaron los parámetros; si no, se salta el grupo
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        // The unchecked cast throws ClassCastException if any other composer implementation is
        // passed in.
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            e7_2.b(s5.i.r(composerImpl, R.string.menu_contact_us_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 0, 0, 262142)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Ícono atrás
    internal val `lambda$1877324781`: ka.p_2<*, *, *> = m1.d_2(1877324781, { composer: c1.m_2, changed: Int ->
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

    // Tarjeta de presentación
    internal val `lambda$_1813235130`: ka.q_2<*, *, *, *> = m1.d_2(-1813235130, { _: a0.c_2, composer: c1.m_2, changed: Int ->
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            // Two strings, the intro and then the hero body, are resolved and passed to
            // SupportHeroCard in that order.
            SupportHeroCard(s5.i.r(composerImpl, R.string.contact_us_intro),
                s5.i.r(composerImpl, R.string.contact_us_hero_body), composerImpl, 0)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Encabezado de la sección de chat
    internal val `lambda$2093897711`: ka.q_2<*, *, *, *> = m1.d_2(2093897711, { _: a0.c_2, composer: c1.m_2, changed: Int ->
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            SupportSectionHeader(s5.i.r(composerImpl, R.string.contact_us_section_chat), composerImpl, 0)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Badge de "próximamente"
    internal val `lambda$_1777131111`: ka.p_2<*, *, *> = m1.d_2(-1777131111, { composer: c1.m_2, changed: Int ->
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            val text = s5.i.r(composerImpl, R.string.contact_us_coming_soon_badge)
            // The badge reads style property n and color field i before the call and passes
            // g3.j_2.i as the weight, filling slots that the title lambda leaves as 0L and null.
            val textStyle = (composerImpl.j(t7_2.a) as s7_2).n
            val fontWeight = g3.j_2.i
            val textColor = (composerImpl.j(x0.f1_2.a) as x0.e1_2).i
            e7_2.b(text, y.c_2.o(s1.n_2.b, 8f, 4f), textColor, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, textStyle,
                composerImpl, 1572912, 0, 131000)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Texto explicativo de la consulta
    internal val `lambda$786726870`: ka.p_2<*, *, *> = m1.d_2(786726870, { composer: c1.m_2, changed: Int ->
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            val text = s5.i.r(composerImpl, R.string.contact_us_ask_body)
            // The body text uses style k and color q rather than n and i as the badge does, and
            // passes 14f and 10f to its modifier instead of 8f and 4f.
            val textStyle = (composerImpl.j(t7_2.a) as s7_2).k
            val textColor = (composerImpl.j(x0.f1_2.a) as x0.e1_2).q
            e7_2.b(text, y.c_2.o(s1.n_2.b, 14f, 10f), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle,
                composerImpl, 48, 0, 131064)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)

    // Contenido del botón de consulta: ícono y texto
    internal val `lambda$1546729643`: ka.q_2<*, *, *, *> = m1.d_2(1546729643, { _: f1_2, composer: c1.m_2, changed: Int ->
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            // The icon passes null as its second argument, and its modifier has 8f in the third
            // float slot; the icon and the label share the ignored f1_2 scope value.
            x0.r2_2.b(mb.l_2.E(), null, y.c_2.q(s1.n_2.b, 0f, 0f, 8f, 0f, 11), 0L, composerImpl, 432, 8)
            e7_2.b(s5.i.r(composerImpl, R.string.contact_us_ask_button), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 0, 0, 262142)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)
}
