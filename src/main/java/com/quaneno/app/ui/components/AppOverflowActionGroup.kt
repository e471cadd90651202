/*
 * Pairs an optional section heading with the ordered entries shown under it.
 */
package com.quaneno.app.ui.components

data class AppOverflowActionGroup(
    val title: String? = null,
    val actions: List<AppOverflowAction>
)
