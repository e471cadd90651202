/*
 * Returns the value for a given index, ranging from initial screen states and a random number to a
 * sized disk cache and a one-entry registry. Each call re-runs the chosen branch. Indices 8, 11,
 * 18, 21, 23, 25, 27 and 28 yield null, and any index outside 0 to 28 yields s.f0_2.a.
 */
package com.quaneno.app.ui.components

import android.os.StatFs
import androidx.lifecycle.t0
import com.quaneno.app.ui.screens.initialBooksDialogState
import com.quaneno.app.ui.screens.initialBooksFilterState
import com.quaneno.app.ui.screens.initialBooksScreenState
import com.quaneno.app.ui.screens.initialBooksSelectionState
import com.quaneno.app.ui.screens.initialForgotPasswordState
import com.quaneno.app.ui.screens.initialRegisterState
import z1.o0_2
import z1.y_2
import java.util.LinkedHashMap
import sb.q_2

/** Supplies the value selected by [index]; some indices supply null. */
class IndexedProvider(val index: Int) : ka.a_2 {
    override fun invoke(): Any? = when (index) {
        0 -> initialSmartExamTextState()
        1 -> initialBooksScreenState()
        2 -> initialBooksDialogState()
        3 -> initialBooksFilterState()
        4 -> initialBooksSelectionState()
        5 -> initialForgotPasswordState()
        6 -> initialRegisterState()
        // If nextInt(n) returns 0 up to n − 1, the result lies between 65536 and 2147483647,
        // because 2147418112 + 65536 − 1 equals Int.MAX_VALUE.
        7 -> oa.d_2.e.a().nextInt(2147418112) + 65536
        8 -> null
        9 -> {
            val fileSystem = q_2.e
            val diskCachePath = q_2.f.e("coil3_disk_cache")
            // 2% of the volume, kept between 10 MB and 250 MB
            val maxSize = try {
                // The result of mkdir is ignored, so an existing directory is fine. Any exception
                // here or from StatFs falls back to 10 MB.
                val dir = diskCachePath.toFile().apply { mkdir() }
                val stat = StatFs(dir.absolutePath)
                // For example, a 64 GB volume gives about 1.28 GB, which is clamped to 250 MB. A
                // 256 MB volume gives about 5 MB, which is raised to 10 MB.
                val totalBytes = stat.blockCountLong * stat.blockSizeLong
                (totalBytes * 0.02).toLong().coerceIn(
                    10L * 1024 * 1024,
                    250L * 1024 * 1024,
                )
            } catch (e: Exception) {
                10L * 1024 * 1024
            }
            f6.h_2(maxSize, fileSystem, diskCachePath)
        }
        10 -> o0_2(y_2.c(1308617531))
        11 -> null
        12 -> o3.j_2(0L)
        13 -> o3.j_2(0L)
        14 -> l6.c_2.a
        15 -> l6.t_2.a
        16 -> t0()
        17 -> {
            val registry = e5.e_2(0)
            val factory = k5.t_2(1)
            // The registry gets a single mapping from m5.b_2 to factory before b() produces the
            // returned value.
            registry.a(m5.b_2::class, factory)
            registry.b()
        }
        18 -> null
        19 -> n1.a_2.e
        20 -> o6.b_2(eb.v())
        21 -> null
        // Each call wraps a new, empty LinkedHashMap.
        22 -> p1.d_2(LinkedHashMap())
        23 -> null
        24 -> cb.d_2.g
        25 -> null
        26 -> r0.i.a
        27 -> null
        28 -> null
        else -> s.f0_2.a
    }
}
