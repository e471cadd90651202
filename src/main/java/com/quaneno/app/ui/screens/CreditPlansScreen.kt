/*
 * Builds the credit plans screen: a scaffold whose top bar shows a title and a back button, and
 * whose body scrolls through every plan in accountCreditPlans. The back callback passes from
 * CreditPlansScreen through the top bar into the navigation icon's click, so the screen keeps no
 * navigation state of its own. The scaffold's inner padding flows into the content so the cards
 * start below the top bar.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quaneno.app.R
import com.quaneno.app.ui.components.CreditPlanCard
import com.quaneno.app.ui.components.accountCreditPlans

@Composable
fun CreditPlansScreen(onBack: () -> Unit) {
  Scaffold(
  topBar = {
        CreditPlansScreenTopBar(onBack)
    },
  content = { padding ->
        CreditPlansContent(padding)
    }
  )
}

/**
 * TopAppBar is marked experimental in Material 3, so this function must opt in to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CreditPlansScreenTopBar(
  onBack: () -> Unit
) {
  TopAppBar(
  title = {
            CreditPlansTitle()
        },
  navigationIcon = {
            CreditPlansScreenNavigationIcon(onBack)
        }
  )
}

@Composable
internal fun CreditPlansScreenNavigationIcon(
  onBack: () -> Unit
) {
  IconButton(
  onClick = onBack
  ) {
    CreditPlansBackIcon()
  }
}

@Composable
internal fun CreditPlansTitle() {
  Text(stringResource(R.string.account_credit_plans_title))
}

@Composable
internal fun CreditPlansBackIcon() {
  Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_back))
}

/**
 * A scrolling column: the subtitle, then one card per plan of accountCreditPlans.
 */
@Composable
internal fun CreditPlansContent(innerPadding: PaddingValues) {
  // Scrolling comes before the padding, so the padding sits inside the scrolling area and moves
  // with the content. The scaffold insets apply first, then the fixed 24 by 16 dp margins.
  Column(
    Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .padding(innerPadding)
      .padding(horizontal = 24.dp, vertical = 16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    Text(
      stringResource(R.string.account_credit_plans_subtitle),
      Modifier.padding(bottom = 8.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodyMedium,
    )
    // Cards appear in list order, 12 dp apart from the column arrangement; an empty list leaves
    // only the subtitle.
    for (plan in accountCreditPlans) {
      CreditPlanCard(plan)
    }
  }
}
