/*
 * Three mutually exclusive states of the topic detail screen: loading, a fetched detail, or an
 * error message.
 */
package com.quaneno.app.ui.viewmodels

import com.quaneno.app.data.TopicDetailResponse

sealed class TopicDetailUiState {
    object Loading : TopicDetailUiState()
    data class Success(val detail: TopicDetailResponse) : TopicDetailUiState()
    data class Error(val message: String) : TopicDetailUiState()
}
