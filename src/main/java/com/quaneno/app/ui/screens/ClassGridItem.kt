/*
 * Draws the class group at an index as a ClassCard whose tap asks the view model to select that
 * group's grade.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quaneno.app.ui.viewmodels.BooksViewModel

class ClassGridItem(
    private val items: List<ClassGroup>,
    private val viewModel: BooksViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, idx: Int) {
        val group = items[idx]
        // The onClick lambda captures this group, so each card selects its own gradeId.
        ClassCard(
            classGroup = group,
            onClick = { viewModel.selectGrade(group.gradeId) }
        )
    }
}
