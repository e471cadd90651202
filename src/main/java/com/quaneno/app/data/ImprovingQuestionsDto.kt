/*
 * Holds one nullable string each for chat, test and recite.
 */
package com.quaneno.app.data

data class ImprovingQuestionsDto(
    val chat: String?,
    val test: String?,
    val recite: String?,
)
