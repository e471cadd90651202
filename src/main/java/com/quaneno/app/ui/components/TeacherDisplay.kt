/*
 * Holds a teacher's name and an optional description.
 */
package com.quaneno.app.ui.components

internal data class TeacherDisplay(
    val name: String,
    val description: String?
)
