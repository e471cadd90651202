/*
 * Describes one credit plan as string resource IDs plus a highlight flag.
 */
package com.quaneno.app.ui.components

import androidx.annotation.StringRes

data class CreditPlan(
    @StringRes val nameRes: Int,
    @StringRes val questionsRes: Int,
    @StringRes val priceRes: Int,
    @StringRes val descriptionRes: Int,
    val highlighted: Boolean = false
)
