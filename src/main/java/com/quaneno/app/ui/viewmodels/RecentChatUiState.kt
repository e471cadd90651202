package com.quaneno.app.ui.viewmodels

import com.quaneno.app.data.RecentChatSessionDto

/**
 * Recent Chat screen UI state
 */
data class RecentChatUiState(
    val loading: Boolean = true,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val sessions: List<RecentChatSessionDto>? = null
)
