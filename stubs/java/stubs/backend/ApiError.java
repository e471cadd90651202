package stubs.backend;

/**
 * An error answered with the body ApiErrorHandler reads: {"detail": {"error", "message_en", "message_ar"}}.
 * plainBody, when set, is sent as text instead (the chat screen matches "photo_extract_failed" exactly).
 */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String code;
    final String messageEn;
    final String messageAr;
    final String plainBody;

    ApiError(int status, String code, String messageEn, String messageAr, String plainBody) {
        super(status + " " + code + ": " + messageEn);
        this.status = status;
        this.code = code;
        this.messageEn = messageEn;
        this.messageAr = messageAr;
        this.plainBody = plainBody;
    }

    static ApiError of(int status, String code, String en, String ar) { return new ApiError(status, code, en, ar, null); }
    static ApiError badRequest(String code, String en, String ar) { return of(400, code, en, ar); }
    static ApiError unauthorized(String code, String en, String ar) { return of(401, code, en, ar); }
    static ApiError forbidden(String code, String en, String ar) { return of(403, code, en, ar); }
    static ApiError notFound(String code, String en, String ar) { return of(404, code, en, ar); }
    static ApiError conflict(String code, String en, String ar) { return of(409, code, en, ar); }
    static ApiError unprocessable(String code, String en, String ar) { return of(422, code, en, ar); }

    Object body() {
        return plainBody != null ? plainBody
                : Json.obj("detail", Json.obj("error", code, "message_en", messageEn, "message_ar", messageAr));
    }
}
