/*
 * Defines a fixed list of three credit plans and draws a single plan as a bordered card. Each
 * CreditPlan stores only string resource IDs, so CreditPlanCard turns them into text with
 * stringResource when it composes, and the shown text follows the device locale. The highlighted
 * flag controls every visual difference between cards: border color and width, container color,
 * tonal elevation and price color.
 */
package com.quaneno.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import brightness.isLight
import com.quaneno.app.R
import palette.highlightContainerColor
import palette.onHighlightContainerColor

/**
 * Only the second entry sets highlighted, so among these three plans only that card gets the
 * emphasized styling.
 */
val accountCreditPlans: List<CreditPlan> = listOf(
    CreditPlan(
        nameRes = R.string.account_plan_basic_name,
        questionsRes = R.string.account_plan_basic_questions,
        priceRes = R.string.account_plan_basic_price,
        descriptionRes = R.string.account_plan_basic_description
    ),
    CreditPlan(
        nameRes = R.string.account_plan_plus_name,
        questionsRes = R.string.account_plan_plus_questions,
        priceRes = R.string.account_plan_plus_price,
        descriptionRes = R.string.account_plan_plus_description,
        highlighted = true
    ),
    CreditPlan(
        nameRes = R.string.account_plan_premium_name,
        questionsRes = R.string.account_plan_premium_questions,
        priceRes = R.string.account_plan_premium_price,
        descriptionRes = R.string.account_plan_premium_description
    )
)

@Composable
fun CreditPlanCard(plan: CreditPlan, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    // A highlighted card uses primary when scheme.isLight() returns true and secondary otherwise.
    // Other cards use the muted outlineVariant.
    val borderColor = if (plan.highlighted) {
        val scheme = MaterialTheme.colorScheme
        if (scheme.isLight()) scheme.primary else scheme.secondary
    } else {
        colors.outlineVariant
    }
    // A highlighted card takes highlightContainerColor() as its background. A plain card keeps the
    // scheme surface.
    val containerColor = if (plan.highlighted) highlightContainerColor() else colors.surface
    // Plain cards get 2.dp tonal elevation, which Material3 shows as a tint only when the color is
    // the scheme surface. Highlighted cards get 0.dp and a thicker 1.5.dp border, compared with
    // 1.dp.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = containerColor,
        tonalElevation = if (plan.highlighted) 0.dp else 2.dp,
        border = BorderStroke(if (plan.highlighted) 1.5.dp else 1.dp, borderColor)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                // weight(1f) gives the name and question count all the width left after the price.
                // Long text then wraps here instead of pushing the price out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        stringResource(plan.nameRes),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        stringResource(plan.questionsRes),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }
                // On a highlighted card the price uses onHighlightContainerColor() so it reads
                // against the highlight background. Otherwise it uses primary.
                Text(
                    stringResource(plan.priceRes),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = if (plan.highlighted) onHighlightContainerColor() else colors.primary
                )
            }
            // The description spans the full card width below the row, in the muted
            // onSurfaceVariant color.
            Text(
                stringResource(plan.descriptionRes),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
