/*
 * Acts as a one-argument function whose constructor slots are untyped and cast to concrete types
 * only inside invoke, so a kind paired with the wrong arguments fails there with
 * ClassCastException. Kind 0 returns the result of buildChapterItems, and every other kind draws
 * segments and returns Unit.
 */
package com.quaneno.app.ui.screens

import com.quaneno.app.ui.viewmodels.ProgressUiState
import com.quaneno.app.ui.viewmodels.ProgressViewModel

// Holds two lambda bodies; kind selects which one runs.
class ProgressDashboardFunction(
    val uiState: Any?,
    val onAction: Any?,
    val viewModel: Any?,
    val refA: Any?,
    val refB: Any?,
    val refC: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(context: Any?): Any? {
        when (kind) {
            0 -> {
                return buildChapterItems(
                    uiState as ProgressUiState,
                    onAction as (Any?) -> Unit,
                    viewModel as ProgressViewModel,
                    refA as c1.t2,
                    refB as c1.t2,
                    refC as c1.t2,
                    context as a0.d0_2
                )
            }
            else -> {
                // Outside kind 0 the slots are reused for other data: uiState holds the segments,
                // onAction holds the per-segment list, and viewModel supplies the layout
                // direction.
                val ctx = context as p2.n1_2
                val layoutMetrics: p2.z_2 = viewModel as p2.d1_2
                val gapPx = (refA as kotlin.jvm.internal.v).e
                val strokePx = (refB as kotlin.jvm.internal.v).e
                val capStyle = refC as y.o_2
                val segs = uiState as Array<p2.o1_2>
                val cols = onAction as List<*>

                // i matches each segment with the entry of cols at the same index, so cols must be
                // at least as long as segs.
                var i = 0
                for (seg in segs) {
                    y.m_2.b(
                        ctx, seg, cols[i] as p2.a1_2,
                        layoutMetrics.layoutDirection,
                        gapPx, strokePx, capStyle.a
                    )
                    i++
                }
                return Unit
            }
        }
    }
}
