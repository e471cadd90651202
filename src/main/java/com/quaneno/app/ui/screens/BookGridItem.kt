/*
 * Draws the book at a list index as a BookCard, labelled with its grade's name in the language
 * isArabic selects and forwarding taps to onOpenBook.
 */
package com.quaneno.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quaneno.app.data.BookDto
import com.quaneno.app.data.GradeDto

@OptIn(ExperimentalSharedTransitionApi::class)
class BookGridItem(
    private val items: List<BookDto>,
    private val allGrades: List<GradeDto>,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val onOpenBook: (BookDto) -> Unit,
    private val isArabic: Boolean
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, idx: Int) {
        val book = items[idx]
        // Linear search over allGrades on each composition of the item; a gradeId with no matching
        // grade yields null.
        val grade = allGrades.find { it.id == book.gradeId }
        // A null grade stays null, so the card gets no grade name; otherwise nameAr when isArabic
        // is true, else nameEn.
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
