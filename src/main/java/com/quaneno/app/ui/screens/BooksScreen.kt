/*
 * Runs the home screen from BooksViewModel and the app preferences, and supplies the shimmer
 * modifier and the loading and empty layouts it uses. BooksScreen collects the view model's state
 * flows, derives the visible books, the class groups and the chosen grade's books, and then one
 * when picks skeletons, the empty state, a grid on wide screens or a list on narrow ones.
 * uiState.selectedGradeId switches both layouts between the classes view and the books view; the
 * back button and the back action return to the classes through clearGradeSelection.
 */
package com.quaneno.app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material3.Badge
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.quaneno.app.R
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.BookDto
import com.quaneno.app.ui.components.AppOverflowActionGroup
import com.quaneno.app.ui.components.AppOverflowMenu
import com.quaneno.app.ui.components.AppOverflowActionType
import com.quaneno.app.ui.components.EmptyState
import com.quaneno.app.ui.components.OfflineBanner
import com.quaneno.app.ui.components.OverflowMenuTrigger
import com.quaneno.app.ui.components.booksOverflowMenuGroups
import com.quaneno.app.ui.viewmodels.BooksViewModel
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import network.rememberIsOnline

/**
 * The home screen. It lists the student's classes (grades that have books, in the grades' sort
 * order); picking one shows that class's books, and tapping a book opens its chat. Pull to refresh
 * reloads the books, the app overflow menu leads to the other screens, and a teacher picked on the
 * teacher picker (handed back through pickedTeacherId) is saved as the preferred teacher.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SharedTransitionScope.BooksScreen(
    animatedVisibilityScope: AnimatedVisibilityScope,
    onOpenBook: (UUID) -> Unit,
    onAccount: () -> Unit,
    onRecentChat: () -> Unit,
    onTeacherPicker: () -> Unit,
    onHowToUse: () -> Unit,
    onReferral: () -> Unit,
    onContactUs: () -> Unit,
    prefs: AppPreferencesDataStore,
    pickedTeacherId: StateFlow<String?>,
    onPickedTeacherConsumed: () -> Unit,
    viewModel: BooksViewModel = hiltViewModel(),
) {
    // uiState carries selectedGradeId and menuOpen; the other flows carry the data lists, the
    // refresh flag and the last error.
    val uiState by viewModel.uiState.collectAsState()
    val books by viewModel.books.collectAsState()
    val grades by viewModel.grades.collectAsState()
    val models by viewModel.models.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val error by viewModel.error.collectAsState()
    // Until the DataStore emits, the screen composes as not Arabic and with no preferred teacher,
    // so grade names and the menu's teacher can change on a later frame.
    val isArabic by prefs.isArabicLocale.collectAsState(initial = false)
    val preferredTeacherId by prefs.preferredTeacherId.collectAsState(initial = null)
    // Only the offline banner depends on this; loading and refreshing do not check it.
    val isOnline = rememberIsOnline()
    val scope = rememberCoroutineScope()

    // Saves each teacher picked on the teacher picker and then reports it consumed.
    LaunchedEffect(pickedTeacherId, prefs) {
        // Keyed on the flow and prefs, so a new flow restarts the collection; the collector runs
        // in the effect's coroutine, which ends when the screen leaves composition.
        PickedTeacherCollector(pickedTeacherId, scope, onPickedTeacherConsumed, prefs)(this)
    }

    // Null shows the classes, a grade id shows that grade's books.
    val selectedGradeId = uiState.selectedGradeId
    // Back from a class's books returns to the classes before it leaves the screen.
    BackHandler(enabled = selectedGradeId != null) { viewModel.clearGradeSelection() }

    // The menu names the preferred teacher, or the default one until a teacher is picked.
    val selectedTeacher = models?.let { list ->
        list.find { it.id == preferredTeacherId } ?: list.find { it.isDefault }
    }
    // selectedTeacher is null while models are loading, or when no model matches and none is
    // default; a preferred id missing from the list falls back to the default model.
    val menuGroups = booksOverflowMenuGroups(
        onAccount, onRecentChat, onTeacherPicker, selectedTeacher, onHowToUse, onReferral, onContactUs,
    )

    // The help book (isInternal) belongs to Contact us, so it is not listed here.
    val visibleBooks = remember(books) { books?.filterNot { it.isInternal } }
    // Missing grades only mean every class is named by its raw gradeId.
    val allGrades = grades.orEmpty()
    // Books A and B in grade g1 and C in g2 give two groups, (g1, 2, g1's name) and (g2, 1, g2's
    // name), named in English or Arabic by locale, then reordered by GradeSortComparator;
    // recomputed only when the books, grades or locale change.
    val classGroups = remember(visibleBooks, allGrades, isArabic) {
        visibleBooks.orEmpty().groupBy { it.gradeId }.map { (gradeId, gradeBooks) ->
            val grade = allGrades.find { it.id == gradeId }
            ClassGroup(gradeId, gradeBooks.size, grade?.let { if (isArabic) it.nameAr else it.nameEn } ?: gradeId)
        }.sortedWith(GradeSortComparator(allGrades))
    }
    // Empty while no grade is picked; the grade's books keep their original order.
    val gradeBooks = remember(visibleBooks, selectedGradeId) {
        visibleBooks.orEmpty().filter { it.gradeId == selectedGradeId }
    }
    // Book ids must be UUID strings, since UUID.fromString throws IllegalArgumentException on
    // anything else when the book is tapped; remembered so the callback stays one instance while
    // onOpenBook does.
    val openBook: (BookDto) -> Unit = remember(onOpenBook) { { book -> onOpenBook(UUID.fromString(book.id)) } }
    // 600dp splits list from grid: a 411dp-wide phone gets the list, an 840dp tablet the grid.
    val wide = LocalConfiguration.current.screenWidthDp >= 600
    // The item classes are called from plain item lambdas: the lazy layouts invoke an item
    // through Function4's erased invoke, which these classes do not get from the Compose compiler.
    val classItem = ClassGridItem(classGroups, viewModel)
    // The Span variants serve the grid, the plain ones the list; each pair gets the same data.
    val classSpanItem = ClassSpanGridItem(classGroups, viewModel)
    val bookItem = BookGridItem(gradeBooks, allGrades, this, animatedVisibilityScope, openBook, isArabic)
    val bookSpanItem = BookSpanGridItem(gradeBooks, allGrades, this, animatedVisibilityScope, openBook, isArabic)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    Box {
                        // The open state lives in the view model's uiState, so both the trigger
                        // and the menu's dismiss go through setMenuOpen.
                        OverflowMenuTrigger(
                            active = uiState.menuOpen,
                            onClick = { viewModel.setMenuOpen(!uiState.menuOpen) },
                            contentDescription = stringResource(R.string.books_more_options),
                        )
                        // A blank title and subtitle drop the menu header and the divider above
                        // the first group.
                        AppOverflowMenu(
                            expanded = uiState.menuOpen,
                            onDismiss = { viewModel.setMenuOpen(false) },
                            title = "",
                            subtitle = "",
                            groups = menuGroups,
                        )
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Above PullToRefreshBox, so it stays in place while the content scrolls.
            if (!isOnline) {
                OfflineBanner(stringResource(R.string.error_no_internet))
            }
            // The indicator follows the view model's isRefreshing, so refreshBooks has to set and
            // clear it.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = viewModel::refreshBooks,
                modifier = Modifier.fillMaxSize(),
            ) {
                // Loading is checked before emptiness, so a screen still waiting for grades never
                // flashes the empty state.
                when {
                    // Both lists become non-null once loaded, even when their request fails.
                    visibleBooks == null || grades == null -> BooksSkeletons(wide, selectedGradeId != null)
                    // Emptiness counts after the help book is filtered out, so a list holding only
                    // internal books shows the empty state.
                    visibleBooks.isEmpty() -> BooksEmptyState(error, viewModel::refreshBooks)
                    // Columns of at least 280dp: on an 840dp screen 808dp remain after padding,
                    // and (808 + 12) / (280 + 12) gives two columns.
                    wide -> LazyVerticalGrid(
                        columns = GridCells.Adaptive(minSize = 280.dp),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        if (selectedGradeId == null) {
                            // The full-row span puts the heading alone on the first grid line.
                            item(key = "classes-intro", span = { GridItemSpan(maxLineSpan) }, contentType = "header") {
                                classesIntroHeaderContent(this)
                            }
                            // gradeId keys are unique because classGroups comes from groupBy; each
                            // class card takes one column.
                            items(
                                count = classGroups.size,
                                key = ClassSpanGridKey({ it.gradeId }, classGroups),
                                span = ClassSpanGridSpan({ _, _ -> GridItemSpan(1) }, classGroups),
                                contentType = ClassSpanGridContentType({ "class" }, classGroups),
                            ) { index -> classSpanItem(this, index) }
                        } else {
                            // The back action also spans the full row, above the grade's books.
                            item(key = "back-to-classes", span = { GridItemSpan(maxLineSpan) }, contentType = "header") {
                                BackToClassesAction(viewModel::clearGradeSelection)
                            }
                            // Book ids are the keys and must be unique within the grade.
                            items(
                                count = gradeBooks.size,
                                key = BookSpanGridKey({ it.id }, gradeBooks),
                                span = BookSpanGridSpan({ _, _ -> GridItemSpan(1) }, gradeBooks),
                                contentType = BookSpanGridContentType({ "book" }, gradeBooks),
                            ) { index -> bookSpanItem(this, index) }
                        }
                    }
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // The same two views as the grid, one item per line.
                        if (selectedGradeId == null) {
                            item(key = "classes-intro", contentType = "header") { bookClassesIntroHeader(this) }
                            items(
                                count = classGroups.size,
                                key = ClassGridKey({ it.gradeId }, classGroups),
                                contentType = ClassGridContentType({ "class" }, classGroups),
                            ) { index -> classItem(this, index) }
                        } else {
                            item(key = "back-to-classes", contentType = "header") {
                                BackToClassesAction(viewModel::clearGradeSelection)
                            }
                            items(
                                count = gradeBooks.size,
                                key = BookGridKey({ it.id }, gradeBooks),
                                contentType = BookGridContentType({ "book" }, gradeBooks),
                            ) { index -> bookItem(this, index) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The heading above the classes.
 */
@Composable
fun ClassesIntroHeader() {
    Text(
        stringResource(R.string.books_classes_intro),
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.padding(vertical = 4.dp),
    )
}

/**
 * A soft highlight that sweeps across the element again and again, for skeletons shown while
 * loading.
 */
@Composable
fun Modifier.shimmerEffect(): Modifier {
    // One transition per modified element, advancing progress linearly and looping every 1200ms.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The highlight's centre travels from one width before the element to one width after it.
    val progress = transition.animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "shimmerProgress",
    )
    // The gradient runs from surfaceVariant to surface and back, so only the band around the
    // centre is light.
    val base = MaterialTheme.colorScheme.surfaceVariant
    val highlight = MaterialTheme.colorScheme.surface
    // progress.value is read inside the draw block, so each frame only redraws and nothing
    // recomposes.
    return drawBehind {
        // For a 300px-wide element, progress -1 puts the centre at -300 and the band from -450 to
        // -150, wholly before it; at 2 the centre is 600, past it. The offsets also go from top to
        // bottom, so the band runs diagonally.
        val centre = size.width * progress.value
        drawRect(
            Brush.linearGradient(
                colors = listOf(base, highlight, base),
                start = Offset(centre - size.width / 2, 0f),
                end = Offset(centre + size.width / 2, size.height),
            ),
        )
    }
}

@Composable
private fun BackToClassesAction(onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        backToClassesButton()
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.books_back_to_classes))
    }
}

/**
 * Placeholders in the shape of the class cards, or of the book cards once a class is picked.
 */
@Composable
private fun BooksSkeletons(wide: Boolean, forBooks: Boolean) {
    // Six placeholders in the same layout as the real content: the grid's 280dp adaptive columns
    // when wide, otherwise a list.
    if (wide) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 280.dp),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(6) { if (forBooks) shimmerLargeSkeleton(this, it) else shimmerSmallSkeleton(this, it) }
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(6) { if (forBooks) shimmerListSkeleton(this, it) else shimmerTextSkeleton(this, it) }
        }
    }
}

/**
 * No books: the last load error if there was one, and a retry. The column scrolls so that a pull
 * on the empty screen still reaches PullToRefreshBox.
 */
@Composable
private fun BooksEmptyState(error: String?, onRetry: () -> Unit) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // A load error replaces the default subtitle, and books_empty_subtitle shows without one;
        // retry calls the same refreshBooks as the pull.
        EmptyState(
            title = stringResource(R.string.books_empty_title),
            subtitle = error ?: stringResource(R.string.books_empty_subtitle),
            icon = Icons.AutoMirrored.Filled.MenuBook,
            actionLabel = stringResource(R.string.books_retry),
            onAction = onRetry,
        )
    }
}

