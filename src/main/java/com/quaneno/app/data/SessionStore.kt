package com.quaneno.app.data

import android.content.Context

/**
 * The signed-in session: access and refresh tokens and the current user's id, kept in private
 * shared preferences so that they survive a restart. A stored access token means a session.
 */
class SessionStore(context: Context) {
    private val prefs = context.getSharedPreferences("fero_session", Context.MODE_PRIVATE)

    var accessToken: String?
        get() = prefs.getString(KEY_ACCESS, null)
        set(value) = prefs.edit().putString(KEY_ACCESS, value).apply()

    var refreshToken: String?
        get() = prefs.getString(KEY_REFRESH, null)
        set(value) = prefs.edit().putString(KEY_REFRESH, value).apply()

    var currentUserId: String?
        get() = prefs.getString(KEY_USER, null)
        set(value) = prefs.edit().putString(KEY_USER, value).apply()

    fun clear() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_ACCESS = "access_token"
        const val KEY_REFRESH = "refresh_token"
        const val KEY_USER = "current_user_id"
    }
}
