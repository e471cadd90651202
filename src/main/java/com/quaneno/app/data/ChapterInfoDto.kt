/*
 * Chapter reference; pages may be null.
 */
package com.quaneno.app.data

data class ChapterInfoDto(
    val id: String,
    val title: String,
    val pages: String?,
)
