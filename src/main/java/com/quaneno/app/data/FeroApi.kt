/*
 * Declares the student backend's HTTP endpoints as Retrofit suspend functions. Retrofit builds
 * each request from the annotations and decodes the response body into the declared return type;
 * when the call fails or the status is not 2xx, it throws instead of returning. Signed-in calls
 * take the Authorization header value as a plain argument, so every caller must pass the complete
 * header string itself. All paths are relative and resolve against the base URL the Retrofit
 * instance was built with.
 */
package com.quaneno.app.data

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Student REST API. Calls that need a signed-in user take the `Authorization` header.
 */
interface FeroApi {

    /**
     * Takes no Authorization header, so it can be called before any user has signed in.
     */
    @GET("config")
    suspend fun getConfig(): ConfigResponse

    /**
     * The authorization string is sent exactly as given, so the caller must include any scheme
     * prefix the server expects.
     */
    @GET("models")
    suspend fun listModels(@Header("Authorization") authorization: String): List<ModelDto>

    /** Configures the active topics of [bookId] for the current student. */
    @POST("students/me/books/{bookId}/topics/configure")
    suspend fun configureActiveTopics(
        @Header("Authorization") authorization: String,
        @Path("bookId") bookId: String,
        @Body body: ActiveTopicsConfigRequest,
    ): ActiveTopicsConfigResponse

    /**
     * login, verifyEmailCode, register, googleSignIn and refresh all decode into LoginResponse, so
     * a single code path can handle the session each of them returns.
     */
    @POST("auth/login")
    suspend fun login(@Body body: LoginRequest): LoginResponse

    @POST("auth/verify-email-code")
    suspend fun verifyEmailCode(@Body body: VerifyEmailCodeRequest): LoginResponse

    /**
     * Identifies the user only through the request body, unlike resendVerification, which relies
     * on the Authorization header instead.
     */
    @POST("auth/resend-verification-code")
    suspend fun resendVerificationCode(@Body body: ResendVerificationCodeRequest): OkResponse

    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body body: ForgotPasswordRequest): ForgotPasswordResponse

    @POST("auth/reset-password")
    suspend fun resetPassword(@Body body: ResetPasswordRequest): OkResponse

    @POST("auth/reset-password-code")
    suspend fun resetPasswordCode(@Body body: ResetPasswordCodeRequest): OkResponse

    @POST("auth/register")
    suspend fun register(@Body body: RegisterRequest): LoginResponse

    /**
     * Sends the same id_token field as googleSignIn but returns only the exists flag, so a caller
     * can learn whether an account exists before it calls googleSignIn.
     */
    @POST("auth/google/check-exists")
    suspend fun checkGoogleUserExists(@Body body: GoogleCheckRequest): GoogleCheckResponse

    @POST("auth/google")
    suspend fun googleSignIn(@Body body: GoogleSignInRequest): LoginResponse

    /**
     * Has no Authorization header; everything the server receives travels in RefreshRequest, so
     * this call does not depend on a current header value.
     */
    @POST("auth/refresh")
    suspend fun refresh(@Body body: RefreshRequest): LoginResponse

    /**
     * Like refresh, logout sends only a body and no Authorization header.
     */
    @POST("auth/logout")
    suspend fun logout(@Body body: LogoutRequest): OkResponse

    @POST("auth/resend-verification")
    suspend fun resendVerification(
        @Header("Authorization") authorization: String,
    ): OkResponse

    @GET("me/auth-providers")
    suspend fun getAuthProviders(@Header("Authorization") authorization: String): AuthProvidersResponse

    /** Verify the current user's Google identity for account deletion. */
    @POST("auth/verify-google-for-deletion")
    suspend fun verifyGoogleForDeletion(
        @Header("Authorization") authorization: String,
        @Body body: VerifyGoogleForDeletionRequest,
    ): VerifyGoogleForDeletionResponse

    /** Deletes the current user's account; a DELETE request that carries a body. */
    @HTTP(method = "DELETE", path = "me", hasBody = true)
    suspend fun deleteAccount(
        @Header("Authorization") authorization: String,
        @Body body: DeleteAccountRequest,
    ): DeleteAccountResponse

    /**
     * getMe and patchMe share the path me and both return UserDto, so a patch reply has exactly
     * the shape that getMe returns.
     */
    @GET("me")
    suspend fun getMe(@Header("Authorization") authorization: String): UserDto

    @PATCH("me")
    suspend fun patchMe(
        @Header("Authorization") authorization: String,
        @Body body: PatchMeBody,
    ): UserDto

    @POST("me/redeem-code")
    suspend fun redeemCode(
        @Header("Authorization") authorization: String,
        @Body body: RedeemCodeRequest,
    ): RedeemCodeResponse

    @GET("grades")
    suspend fun listGrades(@Header("Authorization") authorization: String): List<GradeDto>

    @GET("books")
    suspend fun listBooks(@Header("Authorization") authorization: String): List<BookDto>

    /** Fetches the help-chat book for the current student. */
    @GET("books/help")
    suspend fun getHelpBook(@Header("Authorization") authorization: String): BookDto

    /**
     * Retrofit URL-encodes id before placing it into the path segment.
     */
    @GET("books/{id}")
    suspend fun getBook(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
    ): BookDto

    @GET("books/{bookId}/structure")
    suspend fun getBookStructure(
        @Header("Authorization") authorization: String,
        @Path("bookId") bookId: String,
    ): BookStructureResponse

    /**
     * Looks up a session by sessionId, whereas getChatTurnStatus looks up a single turn by its
     * separate requestId.
     */
    @GET("chat/sessions/{sessionId}")
    suspend fun getChatSession(
        @Header("Authorization") authorization: String,
        @Path("sessionId") sessionId: String,
    ): ChatSessionDetailDto

    /** Recent chat sessions of the current student. */
    @GET("chat/recent-sessions")
    suspend fun listRecentChatSessions(
        @Header("Authorization") authorization: String,
    ): List<RecentChatSessionDto>

    /** Clear the chat history of one tutor session. */
    @DELETE("chat/sessions/{sessionId}")
    suspend fun clearChatSession(
        @Header("Authorization") authorization: String,
        @Path("sessionId") sessionId: String,
    ): ClearChatResponse

    /** Clear all chat history for one tutor book. */
    @DELETE("chat/{bookId}")
    suspend fun clearChatHistory(
        @Header("Authorization") authorization: String,
        @Path("bookId") bookId: String,
    ): ClearChatResponse

    /** Cancel an in-flight chat turn. */
    @POST("chat/cancel")
    suspend fun cancelChat(
        @Header("Authorization") authorization: String,
        @Body body: CancelChatBody,
    ): CancelChatResponse

    /** Asks the backend to consolidate the memory of one chat session. */
    @POST("chat/sessions/{sessionId}/consolidate-memory")
    suspend fun consolidateSessionMemory(
        @Header("Authorization") authorization: String,
        @Path("sessionId") sessionId: String,
    ): ConsolidateMemoryResponse

    @GET("chat/requests/{requestId}")
    suspend fun getChatTurnStatus(
        @Header("Authorization") authorization: String,
        @Path("requestId") requestId: String,
    ): ChatTurnStatusDto

    /** Progress of the current student in [bookId]. */
    @GET("books/{bookId}/progress")
    suspend fun getStudentProgress(
        @Header("Authorization") authorization: String,
        @Path("bookId") bookId: String,
    ): StudentProgressResponse

    /** Detail of one topic. */
    @GET("topics/{topicId}/detail")
    suspend fun getTopicDetail(
        @Header("Authorization") authorization: String,
        @Path("topicId") topicId: String,
    ): TopicDetailResponse
}
