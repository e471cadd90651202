package com.quaneno.app.data

import android.content.Context
import com.google.gson.Gson
import com.quaneno.app.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Utility class for parsing backend API error responses and extracting user-friendly error messages.
 */
object ApiErrorHandler {
    private val gson = Gson()

    private fun getDefaultErrorMessage(statusCode: Int, context: Context): String {
        return when (statusCode) {
            400 -> context.getString(R.string.error_bad_request)
            401 -> context.getString(R.string.error_unauthorized)
            403 -> context.getString(R.string.error_forbidden)
            404 -> context.getString(R.string.error_not_found)
            409 -> context.getString(R.string.error_conflict)
            429 -> context.getString(R.string.error_rate_limit)
            // Other server codes, such as 504, fall through to the generic unknown message.
            500, 502, 503 -> context.getString(R.string.error_server)
            else -> context.getString(R.string.error_unknown)
        }
    }

    /**
     * Extracts a user-friendly error message from an exception.
     *
     * Priority order:
     * 1. Network errors (UnknownHostException, SocketTimeoutException, ConnectException)
     * 2. HTTP errors with backend JSON response (detail.message_en or detail.message_ar)
     * 3. HTTP errors with status code mapping
     * 4. Generic exception message or fallback
     *
     * @param e The throwable/exception to extract a message from
     * @param context Android context for resolving localized error messages
     * @return A user-friendly error message string
     */
    fun getErrorMessage(e: Throwable, context: Context): String {
        // Network exceptions are checked before HttpException. Any other throwable uses its own
        // message, or the unknown-error text when that is null.
        return when {
            e is UnknownHostException -> context.getString(R.string.error_no_internet)
            e is SocketTimeoutException -> context.getString(R.string.error_timeout)
            e is ConnectException -> context.getString(R.string.error_server_unreachable)
            e is HttpException -> {
                try {
                    val errorBody = e.response()?.errorBody()?.string()
                    if (errorBody != null) {
                        val err = gson.fromJson(errorBody, ApiErrorResponse::class.java)
                        val detail = err.detail

                        if (detail != null) {
                            // Only the first configured locale counts. Arabic is chosen only when
                            // that language is "ar" and messageAr is non-empty.
                            val currentLanguage = context.resources.configuration.locales.get(0).language

                            when {
                                currentLanguage == "ar" && !detail.messageAr.isNullOrEmpty() -> {
                                    detail.messageAr
                                }
                                // Otherwise English is preferred. Arabic is the last resort before
                                // the status-code text.
                                !detail.messageEn.isNullOrEmpty() -> {
                                    detail.messageEn
                                }
                                !detail.messageAr.isNullOrEmpty() -> {
                                    detail.messageAr
                                }
                                else -> getDefaultErrorMessage(e.code(), context)
                            }
                        } else {
                            getDefaultErrorMessage(e.code(), context)
                        }
                    } else {
                        getDefaultErrorMessage(e.code(), context)
                    }
                } catch (parseError: Exception) {
                    // A body that is not valid JSON, or that fails to read, falls back to the
                    // status-code text instead of propagating.
                    getDefaultErrorMessage(e.code(), context)
                }
            }
            else -> e.message ?: context.getString(R.string.error_unknown)
        }
    }

    /**
     * Check if the error indicates a "not found" (404) response.
     *
     * Handles both HttpException and ChatHttpException.
     *
     * @param e The throwable/exception to check
     * @return true if this is a 404 response, false otherwise
     */
    fun isNotFound(e: Throwable): Boolean {
        return when {
            e is HttpException -> e.code() == 404
            // ChatHttpException is checked separately because it carries its own code field.
            e is ChatHttpException -> e.code == 404
            else -> false
        }
    }
}
