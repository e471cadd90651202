/*
 * Grid counterpart of the list item: draws the book at an index as a BookCard, naming its grade in
 * Arabic or English per isArabic, and sends taps to onOpenBook.
 */
package com.quaneno.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.quaneno.app.data.BookDto
import com.quaneno.app.data.GradeDto

@OptIn(ExperimentalSharedTransitionApi::class)
class BookSpanGridItem(
    private val items: List<BookDto>,
    private val allGrades: List<GradeDto>,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val onOpenBook: (BookDto) -> Unit,
    private val isArabic: Boolean
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyGridItemScope, idx: Int) {
        val book = items[idx]
        // Scans allGrades for the book's gradeId each time the item composes; no match gives null.
        val grade = allGrades.find { it.id == book.gradeId }
        // With no matching grade the name is null and the card shows none; otherwise nameAr when
        // isArabic, else nameEn.
        val gradeName = grade?.let { if (isArabic) it.nameAr else it.nameEn }
        BookCard(
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            book = book,
            gradeName = gradeName,
            onClick = onOpenBook
        )
    }
}
