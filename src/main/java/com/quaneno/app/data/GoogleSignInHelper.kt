package com.quaneno.app.data

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * Helper to launch Google Sign-In via Credential Manager and extract the ID token.
 */
object GoogleSignInHelper {

    /**
     * Launches the Google account picker flow.
     * Returns the Google ID token string on success.
     * Throws [androidx.credentials.exceptions.GetCredentialException] on user cancel, no accounts, etc.
     */
    suspend fun signIn(context: Context): String {
        // A new manager is created on every call from the given context.
        val credentialManager = CredentialManager.create(context)

        // The server client ID set here is the one the returned ID token is issued for.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false) // show all Google accounts
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // Suspends until the user picks an account. It throws if the user cancels or no credential
        // is found.
        val result = credentialManager.getCredential(context, request)
        return extractIdToken(result)
    }

    private fun extractIdToken(result: GetCredentialResponse): String {
        val credential = result.credential
        return when {
            // Google ID tokens arrive as a CustomCredential with this type. Any other credential
            // makes error() throw IllegalStateException.
            credential is CustomCredential &&
                credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                GoogleIdTokenCredential.createFrom(credential.data).idToken
            }
            // The unexpected type is put in the message to help diagnose the failure.
            credential is CustomCredential -> {
                error("Unexpected credential type: ${credential.type}")
            }
            else -> {
                error("Unexpected credential type")
            }
        }
    }
}
