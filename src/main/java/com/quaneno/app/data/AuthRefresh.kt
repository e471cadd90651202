package com.quaneno.app.data

import retrofit2.HttpException

fun bearerAuthorization(accessToken: String): String = "Bearer $accessToken"

/**
 * Runs [block] with the stored access token. On a 401 it trades the refresh token
 * for a new token pair, stores it, and retries the block once.
 */
suspend fun <T> withAuthRetry(
    session: SessionStore,
    api: FeroApi,
    block: suspend (authorization: String) -> T,
): T {
    // With no stored access token this throws IllegalStateException before any request.
    val token = session.accessToken ?: error("Not signed in")
    return try {
        block(bearerAuthorization(token))
    } catch (e: HttpException) {
        if (e.code() != 401) throw e
        // Without a refresh token, the original 401 is rethrown.
        val refresh = session.refreshToken ?: throw e
        val resp = api.refresh(RefreshRequest(refresh))
        // The new pair is stored before the retry, so later calls use it.
        session.accessToken = resp.accessToken
        session.refreshToken = resp.refreshToken
        session.currentUserId = resp.user.id
        // Only one retry; a second 401 here propagates.
        block(bearerAuthorization(resp.accessToken))
    }
}
