/*
 * Minimal book reference holding only id and title.
 */
package com.quaneno.app.data

data class BookInfoDto(val id: String, val title: String)
