package com.quaneno.app.ui.screens

import com.quaneno.app.R
import x0.e7_2

object `ComposableSingletons$ExamQuestionContentKt` {

    // Texto de ejemplo para completar el espacio en blanco
    internal val `lambda$2065221819`: ka.p_2<*, *, *> = m1.d_2(2065221819, { composer: c1.m_2, changed: Int ->
        // Solo se compone si cambiaron los parámetros; si no, se salta el grupo
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as c1.j0_2
        if (composerImpl.P(flags, parametersChanged)) {
            e7_2.b(s5.i.r(composerImpl, R.string.exam_placeholder_fill_blank), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                0, 0, null, composerImpl, 0, 0, 262142)
        } else {
            composerImpl.S()
        }
        w9.m_2.a
    }, false)
}
