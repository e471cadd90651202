/*
 * Grid counterpart of the list item: renders the class group at an index as a ClassCard; a tap
 * calls viewModel.selectGrade with that group's gradeId.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.quaneno.app.ui.viewmodels.BooksViewModel

class ClassSpanGridItem(
    private val items: List<ClassGroup>,
    private val viewModel: BooksViewModel
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyGridItemScope, idx: Int) {
        val group = items[idx]
        // Each card's lambda holds its own group, so taps select the right grade.
        ClassCard(classGroup = group, onClick = { viewModel.selectGrade(group.gradeId) })
    }
}
