/*
 * An event carrying the id of a chosen teacher; Selected is its only case.
 */
package com.quaneno.app.ui.viewmodels

sealed class TeacherPickerEvent {
    data class Selected(val id: String) : TeacherPickerEvent()
}
