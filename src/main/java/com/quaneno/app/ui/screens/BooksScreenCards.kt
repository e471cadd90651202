/*
 * Draws two kinds of list card for browsing books: one card per class group, showing a generic
 * book icon and a book count, and one card per book showing its cover. Each card passes its tap to
 * a callback and holds no state. The book card tags its cover as a shared element keyed by the
 * book id. The surrounding SharedTransitionScope can then animate that cover into another screen
 * that uses the same key.
 */
package com.quaneno.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.quaneno.app.R
import com.quaneno.app.data.BookDto
import com.quaneno.app.ui.components.BookCoverIcon

/**
 * Centres the book icon inside ClassCard's 56dp surface. It has no content description, so
 * accessibility services skip it and the card's text names the class. The onPrimaryContainer tint
 * matches the primaryContainer surface colour.
 */
@Composable
private fun booksCardsContent() {
    Box(contentAlignment = Alignment.Center) {
        Icon(
            Icons.Filled.MenuBook,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}

/**
 * One book: its cover (the shared element that carries over into the chat), title and grade name.
 * A tap hands the book to onClick.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun BookCard(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    book: BookDto,
    gradeName: String?,
    onClick: (BookDto) -> Unit,
) {
    // The whole card is clickable and passes its own book to onClick, so the caller learns which
    // book was tapped.
    Card(
        onClick = { onClick(book) },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The key is built from the book id; for example, id 42 gives "book-cover-42". The
            // destination has to use the same string for the cover to animate, and ids must be
            // unique among the visible cards.
            val coverModifier = with(sharedTransitionScope) {
                Modifier.sharedElement(
                    rememberSharedContentState(key = "book-cover-${book.id}"),
                    animatedVisibilityScope,
                )
            }
            // The cover is drawn at size 56, the same as the icon surface on ClassCard, so both
            // kinds of card line up.
            BookCoverIcon(iconUrl = book.iconUrl, modifier = coverModifier, size = 56)
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(book.title, style = MaterialTheme.typography.titleMedium)
                // When gradeName is null, the second line is left out and the title stands alone.
                if (gradeName != null) {
                    Text(
                        gradeName,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

/**
 * One class (grade): the book icon, the grade's name and how many books it holds.
 */
@Composable
fun ClassCard(classGroup: ClassGroup, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 56dp rounded tile in primaryContainer holds the icon, sized to match the book
            // cover on BookCard.
            Surface(
                modifier = Modifier.size(56.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
            ) {
                booksCardsContent()
            }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(classGroup.gradeName, style = MaterialTheme.typography.titleMedium)
                // bookCount is passed twice. The first picks the plural form, and the second fills
                // the number into it; for example, 1 selects the singular form and inserts 1.
                Text(
                    pluralStringResource(R.plurals.books_class_book_count, classGroup.bookCount, classGroup.bookCount),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
