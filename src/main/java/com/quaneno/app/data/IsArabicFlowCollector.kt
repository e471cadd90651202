/*
 * Emits true downstream only when a received string equals "ar" exactly, so "ar-SA" yields false.
 */
package com.quaneno.app.data

import kotlinx.coroutines.flow.FlowCollector

internal class IsArabicFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(value == "ar")
    }
}
