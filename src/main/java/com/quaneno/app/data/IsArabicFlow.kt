/*
 * Collecting this flow collects the upstream strings and emits, for each value, whether it equals
 * "ar".
 */
package com.quaneno.app.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsArabicFlow(private val upstream: Flow<String>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsArabicFlowCollector(collector))
    }
}
