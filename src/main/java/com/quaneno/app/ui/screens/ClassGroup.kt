/*
 * Holds one grade's identifier, display name and number of books.
 */
package com.quaneno.app.ui.screens

data class ClassGroup(val gradeId: String, val bookCount: Int, val gradeName: String)
