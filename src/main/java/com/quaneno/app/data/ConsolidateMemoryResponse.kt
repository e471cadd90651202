/*
 * Carries a memory consolidation result: an ok flag plus optional status, reasons, error.
 */
package com.quaneno.app.data

data class ConsolidateMemoryResponse(
    val ok: Boolean,
    val status: String? = null,
    val reasons: List<String>? = null,
    val error: String? = null
)
