package com.quaneno.app.ui.screens

import com.quaneno.app.data.GradeDto

// ---------------------------------------------------------------------------
// Orders class groups by their grade's sortOrder; groups whose grade is not
// found sort as 999.
// ---------------------------------------------------------------------------

class GradeSortComparator(
    private val allGrades: List<GradeDto>
) : Comparator<ClassGroup> {
    override fun compare(a: ClassGroup, b: ClassGroup): Int {
        // A grade that is not found counts as 999, after any lower sortOrder. Each comparison
        // scans allGrades linearly.
        val gradeA = allGrades.find { it.id == a.gradeId }?.sortOrder ?: 999
        val gradeB = allGrades.find { it.id == b.gradeId }?.sortOrder ?: 999
        return gradeA.compareTo(gradeB)
    }
}
