// Stand-in for the app's backend, used by the tests and the start command. It serves every path of
// data/FeroApi.kt plus the hand-made chat calls (POST chat, chat/image, chat/audio) from in-memory
// state and the data file stubs/data/catalog.json (or the file named by -Dfero.stub.data).
// Nothing is canned: accounts, codes, tokens, credits, sessions, exams and progress are all computed.
//
// JSON shapes chosen for the request/response classes missing from the app's tree:
//   RefreshRequest                 {"refresh_token": str}
//   RegisterRequest                {"email": str, "username": str, "password": str}
//   ResendVerificationCodeRequest  {"email": str}
//   ResetPasswordRequest           {"token": str, "new_password": str}
//   ResetPasswordCodeRequest       {"email": str, "code": str, "new_password": str}
//   StudentProgressResponse        GET books/{bookId}/progress
//     {"book_id": str,
//      "chapters": [ {"chapter_id": str,                                  <- ChapterProgressDto
//                     "topics": [ {"topic_id": str, "mastery_level": str?, <- TopicMasteryInfoDto
//                                  "created_at": str?, "status_label": str, "status_color": str,
//                                  "memory_content": str?, "study_reference": str?, "is_active": bool} ]} ]}
//   TopicDetailResponse            GET topics/{topicId}/detail
//     {"id": str, "title": str, "description": str?, "type": str?, "pages": str?,
//      "book": {"id": str, "title": str},                                   <- BookInfoDto
//      "chapter": {"id": str, "title": str, "pages": str?},                 <- ChapterInfoDto
//      "mastery": null | {"mastery_level": str?, "created_at": str?,        <- TopicMasteryDetailDto
//                         "status_label": str, "memory_content": str?, "study_reference": str?,
//                         "improving_questions": {"chat": str?, "test": str?, "recite": str?}}}
//   mastery_level is one of beginner, developing, good, very_good, excellent, or null (not started).
// Other choices: BookDto string fields that are null in the data file are sent as "" (the app declares them
// non-null); NDJSON lines leave out null fields (the app calls asString on any key present); an unverified
// account gets a LoginResponse with empty tokens; auth/refresh keeps the refresh token (no rotation);
// unknown request ids in chat/requests/{id} answer status "notfound"; chat turns are charged up front and
// refunded when cancelled, and a cancelled turn's stream still ends with a done line (the text streamed so
// far, the refunded balance, "cancelled": true).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;

public final class BackendServer {
    static final long ACCESS_TTL_SECONDS = 3600;
    static final long CODE_TTL_MS = 15 * 60_000;
    static final long RESET_TOKEN_TTL_MS = 60 * 60_000;
    static final int MAX_CODE_ATTEMPTS = 5;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_.]{3,30}$");
    private static final String GOOGLE_PREFIX = "stub-google:";

    /** A user account. Guarded by the server's lock. */
    static final class Account {
        final String id = UUID.randomUUID().toString();
        String email, username, passwordHash, salt, preferredModelId;
        boolean verified;
        int credits;
        String accountType = "free";
        final Set<String> providers = new LinkedHashSet<>();
    }

    private record AccessToken(String userId, long expiresAt, String refresh, boolean expired) {}
    private record Code(String value, long expiresAt, int[] attempts) {}
    private record Expiring(String subject, long expiresAt) {}

    /** A request as the route handlers see it. */
    final class Req {
        final HttpExchange ex;
        final List<String> vars;
        private byte[] raw;
        private JsonObject json;

        Req(HttpExchange ex, List<String> vars) { this.ex = ex; this.vars = vars; }

        String var(int i) { return vars.get(i); }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        byte[] bytes() throws IOException {
            if (raw == null) raw = ex.getRequestBody().readAllBytes();
            return raw;
        }

        JsonObject body() throws IOException {
            if (json != null) return json;
            String text = new String(bytes(), StandardCharsets.UTF_8);
            if (text.isBlank()) return json = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(text);
                if (!e.isJsonObject()) throw new JsonSyntaxException("not an object");
                return json = e.getAsJsonObject();
            } catch (JsonSyntaxException e) {
                throw ApiError.badRequest("invalid_json", "The request body is not a JSON object", "نص الطلب ليس كائن JSON صالحاً");
            }
        }

        /** The signed-in account from "Authorization: Bearer <access token>"; 401 otherwise. */
        Account user() {
            String h = header("Authorization");
            if (h == null || !h.startsWith("Bearer ") || h.length() <= 7) {
                throw ApiError.unauthorized("not_authenticated", "Sign in required", "يجب تسجيل الدخول");
            }
            synchronized (BackendServer.this) {
                AccessToken t = accessTokens.get(h.substring(7).trim());
                if (t == null || accountsById.get(t.userId()) == null) {
                    throw ApiError.unauthorized("invalid_token", "Invalid access token", "رمز الدخول غير صالح");
                }
                if (t.expired() || System.currentTimeMillis() > t.expiresAt()) {
                    throw ApiError.unauthorized("token_expired", "Access token expired", "انتهت صلاحية رمز الدخول");
                }
                return accountsById.get(t.userId());
            }
        }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, String[] pattern, Handler handler) {
        List<String> match(String[] segs) {
            if (segs.length != pattern.length) return null;
            List<String> vars = new ArrayList<>();
            for (int i = 0; i < segs.length; i++) {
                if (pattern[i].startsWith("{")) vars.add(segs[i]);
                else if (!pattern[i].equals(segs[i])) return null;
            }
            return vars;
        }
    }

    final Catalog catalog;
    final ChatService chat;
    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-backend");
        t.setDaemon(true);
        return t;
    });
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Integer> requestCounts = new ConcurrentHashMap<>(); // "METHOD path" -> requests

    // In-memory state, guarded by this.
    final Map<String, Account> accountsById = new HashMap<>();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();      // refresh token -> user id
    private final Map<String, Code> verifyCodes = new HashMap<>();          // email -> code
    private final Map<String, Code> resetCodes = new HashMap<>();           // email -> code
    private final Map<String, String> lastCodes = new HashMap<>();          // email -> last code mailed
    private final Map<String, Expiring> resetTokens = new HashMap<>();      // token -> email
    private final Map<String, Expiring> deletionTokens = new HashMap<>();   // token -> user id
    private final Set<String> usedRedeemCodes = new LinkedHashSet<>();
    private int minAndroidVersionCode = 1;
    volatile int maxAudioSeconds = 60, maxAudioMb = 10; // the recording limits config hands out
    private volatile boolean booksWithdrawn;

    private BackendServer(String host, int port, Catalog catalog) throws IOException {
        this.catalog = catalog;
        this.chat = new ChatService(this);
        http = HttpServer.create(new InetSocketAddress(host, port), 64);
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        registerRoutes();
        catalog.baseUrl = baseUrl();
    }

    // ---------------------------------------------------------------- lifecycle

    public static BackendServer start(int port) {
        return start("127.0.0.1", port);
    }

    static BackendServer start(String host, int port) {
        try {
            String file = System.getProperty("fero.stub.data", "stubs/data/catalog.json");
            BackendServer s = new BackendServer(host, port, Catalog.load(Path.of(file)));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendServer s = start("127.0.0.1", port);
        System.out.println("[backend] stand-in listening on " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- test helpers

    /** Creates an account with the password provider; throws IllegalArgumentException on a duplicate or bad input. */
    public synchronized void addAccount(String email, String username, String password, boolean verified) {
        try {
            createPasswordAccount(email, username, password).verified = verified;
        } catch (ApiError e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Issues a new token pair for the account: {access token, refresh token}. */
    public synchronized String[] loginToken(String email) {
        return issueTokens(existing(email));
    }

    /** The account's user id, as LoginResponse.user.id carries it. */
    public synchronized String userId(String email) { return existing(email).id; }

    public synchronized void setCredits(String email, int credits) { existing(email).credits = credits; }

    public synchronized int credits(String email) { return existing(email).credits; }

    /** The last 6-digit code mailed to the address (verification or password reset), or null. */
    public synchronized String lastCodeFor(String email) { return lastCodes.get(normEmail(email)); }

    /** Issues a password-reset token for POST auth/reset-password, as the reset mail's link would carry. */
    public synchronized String issueResetToken(String email) {
        existing(email);
        String token = randomToken("rst_");
        resetTokens.put(token, new Expiring(normEmail(email), System.currentTimeMillis() + RESET_TOKEN_TTL_MS));
        return token;
    }

    /** Expires every access token issued so far: the next call with one gets 401 token_expired. */
    public synchronized void expireAccessTokens() {
        accessTokens.replaceAll((k, t) -> new AccessToken(t.userId(), t.expiresAt(), t.refresh(), true));
    }

    /** How many requests reached "METHOD path" (e.g. "POST auth/login"), answered or refused. */
    public int requests(String methodAndPath) { return requestCounts.getOrDefault(methodAndPath, 0); }

    public synchronized void setMinAndroidVersionCode(int code) { minAndroidVersionCode = code; }

    /** The voice recording limits GET config hands out (default 60 s, 10 MB); chat/audio enforces the size. */
    public void setAudioLimits(int seconds, int megabytes) { maxAudioSeconds = seconds; maxAudioMb = megabytes; }

    /** Withdraws every book from GET books (an empty shelf), or lists them again. */
    public void setBooksWithdrawn(boolean withdrawn) { booksWithdrawn = withdrawn; }

    /** Pause between streamed delta lines (default 20 ms). */
    public void setStreamDelayMillis(int ms) { chat.streamDelayMs = ms; }

    // ---------------------------------------------------------------- routing

    private void registerRoutes() {
        route("GET", "config", r -> config());
        route("GET", "models", r -> { r.user(); return catalog.models; });
        route("GET", "grades", r -> { r.user(); return catalog.grades; });
        route("GET", "books", r -> { r.user(); return booksWithdrawn ? List.of() : catalog.books.stream().map(catalog::bookDto).toList(); });
        route("GET", "books/help", r -> { r.user(); return catalog.bookDto(catalog.helpBook); });
        route("GET", "books/{id}", r -> { r.user(); return catalog.bookDto(book(r.var(0))); });
        route("GET", "books/{id}/structure", r -> { r.user(); return Catalog.structure(book(r.var(0))); });
        route("GET", "books/{id}/progress", r -> chat.progress(r.user(), book(r.var(0))));
        route("GET", "topics/{id}/detail", r -> chat.topicDetail(r.user(), r.var(0)));
        route("POST", "students/me/books/{id}/topics/configure", r -> chat.configureTopics(r.user(), book(r.var(0)), r.body()));

        route("POST", "auth/register", this::register);
        route("POST", "auth/login", this::login);
        route("POST", "auth/verify-email-code", this::verifyEmailCode);
        route("POST", "auth/resend-verification-code", r -> resendVerification(Json.required(r.body(), "email")));
        route("POST", "auth/resend-verification", r -> resendVerification(r.user().email));
        route("POST", "auth/forgot-password", this::forgotPassword);
        route("POST", "auth/reset-password", this::resetPassword);
        route("POST", "auth/reset-password-code", this::resetPasswordCode);
        route("POST", "auth/refresh", this::refresh);
        route("POST", "auth/logout", this::logout);
        route("POST", "auth/google/check-exists", this::googleCheckExists);
        route("POST", "auth/google", this::googleSignIn);
        route("POST", "auth/verify-google-for-deletion", this::verifyGoogleForDeletion);

        route("GET", "me", r -> userJson(r.user()));
        route("PATCH", "me", this::patchMe);
        route("DELETE", "me", this::deleteMe);
        route("GET", "me/auth-providers", r -> Json.obj("providers", new ArrayList<>(r.user().providers)));
        route("POST", "me/redeem-code", this::redeemCode);

        route("POST", "chat", chat::postChat);
        route("POST", "chat/image", chat::postChatImage);
        route("POST", "chat/audio", chat::postChatAudio);
        route("POST", "chat/cancel", chat::cancel);
        route("GET", "chat/recent-sessions", r -> chat.recentSessions(r.user()));
        route("GET", "chat/requests/{id}", r -> chat.turnStatus(r.user(), r.var(0)));
        route("GET", "chat/sessions/{id}", r -> chat.sessionDetail(r.user(), r.var(0)));
        route("DELETE", "chat/sessions/{id}", r -> chat.clearSession(r.user(), r.var(0)));
        route("POST", "chat/sessions/{id}/consolidate-memory", r -> chat.consolidate(r.user(), r.var(0)));
        route("DELETE", "chat/{bookId}", r -> chat.clearBook(r.user(), book(r.var(0))));
        route("GET", "chat/images/{id}", chat::image);
        route("GET", "covers/{file}", this::cover);
    }

    private void route(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), h));
    }

    private void dispatch(HttpExchange ex) {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String[] segs = path.split("/");
        int status = 200;
        requestCounts.merge(method + " " + path, 1, Integer::sum);
        try {
            boolean pathKnown = false;
            for (Route route : routes) {
                List<String> vars = route.match(segs);
                if (vars == null) continue;
                pathKnown = true;
                if (!route.method().equals(method)) continue;
                Object out = route.handler().handle(new Req(ex, vars));
                if (out != null) send(ex, 200, out); // null: the handler has answered (streams)
                return;
            }
            throw pathKnown ? ApiError.of(405, "method_not_allowed", "Method not allowed", "الطريقة غير مسموح بها")
                    : ApiError.notFound("not_found", "Unknown path /" + path, "المسار غير موجود");
        } catch (ApiError e) {
            status = e.status;
            trySend(ex, e.status, e.body());
        } catch (Exception e) {
            status = 500;
            e.printStackTrace();
            trySend(ex, 500, ApiError.of(500, "internal_error", "Internal error: " + e, "خطأ داخلي في الخادم").body());
        } finally {
            if (status >= 400) System.out.println("[http] " + method + " /" + path + " -> " + status);
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, Object body) throws IOException {
        boolean text = body instanceof String;
        byte[] bytes = (text ? (String) body : Json.GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        send(ex, status, text ? "text/plain; charset=utf-8" : "application/json; charset=utf-8", bytes);
    }

    /** Answers with the bytes as they are, of the given content type. */
    static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static void trySend(HttpExchange ex, int status, Object body) {
        try { send(ex, status, body); } catch (IOException | RuntimeException ignored) { /* headers already sent or client gone */ }
    }

    // ---------------------------------------------------------------- catalogue and config

    private synchronized JsonObject config() {
        int latest = Math.max(minAndroidVersionCode, 5);
        return Json.obj("min_android_version_code", minAndroidVersionCode,
                "latest_android_version_code", latest,
                "min_android_version_name", "1.0." + minAndroidVersionCode,
                "latest_android_version_name", "1.0." + latest,
                "play_store_url", "https://play.google.com/store/apps/details?id=com.quaneno.app",
                "update_message_en", "A new version is available. Please update to continue.",
                "update_message_ar", "يتوفر إصدار جديد. يرجى التحديث للمتابعة.",
                "max_audio_recording_seconds", maxAudioSeconds,
                "max_audio_file_mb", maxAudioMb);
    }

    /** A book cover: one of the image files that the data file's books name, served as PNG. */
    private Object cover(Req r) throws IOException {
        Path file = catalog.covers.get(r.var(0));
        if (file == null) throw ApiError.notFound("cover_not_found", "Cover not found", "الغلاف غير موجود");
        send(r.ex, 200, "image/png", java.nio.file.Files.readAllBytes(file));
        return null;
    }

    JsonObject book(String id) {
        JsonObject b = catalog.bookById.get(id);
        if (b == null) throw ApiError.notFound("book_not_found", "Book not found", "الكتاب غير موجود");
        return b;
    }

    JsonObject modelFor(Account a, String requestedModelId) {
        if (requestedModelId != null && !requestedModelId.isBlank()) {
            JsonObject m = catalog.modelById.get(requestedModelId);
            if (m == null) throw ApiError.unprocessable("unknown_model", "Unknown teacher model", "نموذج المعلم غير معروف");
            return m;
        }
        JsonObject preferred = a.preferredModelId == null ? null : catalog.modelById.get(a.preferredModelId);
        return preferred != null ? preferred : catalog.defaultModel();
    }

    // ---------------------------------------------------------------- accounts and tokens

    static String normEmail(String email) { return email == null ? "" : email.trim().toLowerCase(Locale.ROOT); }

    private Account existing(String email) {
        Account a = accountsByEmail.get(normEmail(email));
        if (a == null) throw new IllegalArgumentException("no account for " + email);
        return a;
    }

    private Account createPasswordAccount(String email, String username, String password) {
        String e = normEmail(email);
        if (!EMAIL.matcher(e).matches()) throw ApiError.unprocessable("invalid_email", "Invalid email address", "البريد الإلكتروني غير صالح");
        checkUsername(username, null);
        checkPassword(password);
        if (accountsByEmail.containsKey(e)) throw ApiError.conflict("email_taken", "An account with this email already exists", "يوجد حساب بهذا البريد الإلكتروني");
        Account a = newAccount(e, username.trim());
        setPassword(a, password);
        a.providers.add("password");
        return a;
    }

    private Account newAccount(String email, String username) {
        Account a = new Account();
        a.email = email;
        a.username = username;
        a.credits = catalog.startingCredits;
        accountsById.put(a.id, a);
        accountsByEmail.put(email, a);
        return a;
    }

    private void checkUsername(String username, Account self) {
        if (username == null || !USERNAME.matcher(username.trim()).matches()) {
            throw ApiError.unprocessable("invalid_username", "Username must be 3-30 letters, digits, '_' or '.'",
                    "اسم المستخدم يجب أن يكون من 3 إلى 30 حرفاً أو رقماً أو '_' أو '.'");
        }
        for (Account other : accountsById.values()) {
            if (other != self && other.username.equalsIgnoreCase(username.trim())) {
                throw ApiError.conflict("username_taken", "This username is taken", "اسم المستخدم مستخدم بالفعل");
            }
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 8) {
            throw ApiError.unprocessable("weak_password", "Password must have at least 8 characters", "يجب أن تتكون كلمة المرور من 8 أحرف على الأقل");
        }
    }

    private void setPassword(Account a, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        a.salt = HexFormat.of().formatHex(salt);
        a.passwordHash = hash(a.salt, password);
    }

    private static boolean passwordMatches(Account a, String password) {
        return a.passwordHash != null && password != null && MessageDigest.isEqual(
                a.passwordHash.getBytes(StandardCharsets.UTF_8), hash(a.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String randomToken(String prefix) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return prefix + HexFormat.of().formatHex(b);
    }

    private String[] issueTokens(Account a) {
        String access = randomToken("at_"), refresh = randomToken("rt_");
        accessTokens.put(access, new AccessToken(a.id, System.currentTimeMillis() + ACCESS_TTL_SECONDS * 1000, refresh, false));
        refreshTokens.put(refresh, a.id);
        return new String[]{access, refresh};
    }

    private void revokeRefresh(String refresh) {
        refreshTokens.remove(refresh);
        accessTokens.values().removeIf(t -> t.refresh().equals(refresh));
    }

    static JsonObject userJson(Account a) {
        return Json.obj("id", a.id, "username", a.username, "email", a.email, "credits_balance", a.credits,
                "preferred_model_id", a.preferredModelId, "email_verified", a.verified, "account_type", a.accountType);
    }

    /** LoginResponse; an unverified account gets empty tokens (the app then opens the verification screen). */
    private JsonObject loginResponse(Account a) {
        String[] t = a.verified ? issueTokens(a) : new String[]{"", ""};
        return Json.obj("access_token", t[0], "refresh_token", t[1], "expires_in", a.verified ? ACCESS_TTL_SECONDS : 0,
                "user", userJson(a));
    }

    private String mailCode(Map<String, Code> store, String email, String what) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        store.put(email, new Code(code, System.currentTimeMillis() + CODE_TTL_MS, new int[1]));
        lastCodes.put(email, code);
        System.out.println("[mail] " + what + " code for " + email + ": " + code);
        return code;
    }

    private void checkCode(Map<String, Code> store, String email, String given) {
        Code c = store.get(email);
        if (c == null) throw ApiError.badRequest("invalid_code", "The code is not valid", "الرمز غير صحيح");
        if (System.currentTimeMillis() > c.expiresAt()) {
            store.remove(email);
            throw ApiError.badRequest("code_expired", "The code has expired; ask for a new one", "انتهت صلاحية الرمز، اطلب رمزاً جديداً");
        }
        if (!c.value().equals(given == null ? "" : given.trim())) {
            if (++c.attempts()[0] >= MAX_CODE_ATTEMPTS) {
                store.remove(email);
                throw ApiError.of(429, "too_many_attempts", "Too many wrong codes; ask for a new one", "محاولات خاطئة كثيرة، اطلب رمزاً جديداً");
            }
            throw ApiError.badRequest("invalid_code", "The code is not valid", "الرمز غير صحيح");
        }
        store.remove(email);
    }

    private static JsonObject ok(String en, String ar) {
        return Json.obj("ok", true, "message", en, "message_en", en, "message_ar", ar);
    }

    // ---------------------------------------------------------------- auth endpoints

    private synchronized Object register(Req r) throws IOException {
        JsonObject b = r.body();
        Account a = createPasswordAccount(Json.required(b, "email"), Json.required(b, "username"), Json.required(b, "password"));
        mailCode(verifyCodes, a.email, "verification");
        return loginResponse(a);
    }

    private synchronized Object login(Req r) throws IOException {
        JsonObject b = r.body();
        Account a = accountsByEmail.get(normEmail(Json.required(b, "email")));
        if (a == null || !passwordMatches(a, Json.required(b, "password"))) {
            throw ApiError.unauthorized("invalid_credentials", "Wrong email or password", "البريد الإلكتروني أو كلمة المرور غير صحيحة");
        }
        Code live = verifyCodes.get(a.email);
        if (!a.verified && (live == null || System.currentTimeMillis() > live.expiresAt())) mailCode(verifyCodes, a.email, "verification");
        return loginResponse(a);
    }

    private synchronized Object verifyEmailCode(Req r) throws IOException {
        JsonObject b = r.body();
        String email = normEmail(Json.required(b, "email"));
        Account a = accountsByEmail.get(email);
        if (a == null) throw ApiError.badRequest("invalid_code", "The code is not valid", "الرمز غير صحيح");
        if (a.verified) throw ApiError.conflict("already_verified", "This email is already verified; sign in", "تم التحقق من هذا البريد مسبقاً، سجّل الدخول");
        checkCode(verifyCodes, email, Json.required(b, "code"));
        a.verified = true;
        return loginResponse(a);
    }

    private synchronized Object resendVerification(String email) {
        Account a = accountsByEmail.get(normEmail(email));
        if (a != null && !a.verified) mailCode(verifyCodes, a.email, "verification");
        if (a != null && a.verified) return ok("This email is already verified", "تم التحقق من هذا البريد مسبقاً");
        return ok("If the account exists, a new code has been sent", "إذا كان الحساب موجوداً فقد أُرسل رمز جديد");
    }

    private synchronized Object forgotPassword(Req r) throws IOException {
        String email = normEmail(Json.required(r.body(), "email"));
        if (accountsByEmail.containsKey(email)) {
            mailCode(resetCodes, email, "password reset");
            System.out.println("[mail] password reset link token for " + email + ": " + issueResetToken(email));
        }
        return Json.obj("ok", true);
    }

    /** The new password under "new_password" (a plain "password" key is accepted too). */
    private static String newPassword(JsonObject b) {
        String p = Json.str(b, "new_password");
        if (p == null) p = Json.str(b, "password");
        if (p == null || p.isEmpty()) throw ApiError.unprocessable("field_required", "new_password is required", "الحقل new_password مطلوب");
        return p;
    }

    private synchronized Object resetPassword(Req r) throws IOException {
        JsonObject b = r.body();
        String token = Json.required(b, "token");
        String password = newPassword(b);
        Expiring t = resetTokens.get(token);
        if (t == null || System.currentTimeMillis() > t.expiresAt() || !accountsByEmail.containsKey(t.subject())) {
            throw ApiError.badRequest("invalid_reset_token", "The reset link is invalid or has expired", "رابط إعادة التعيين غير صالح أو منتهي الصلاحية");
        }
        checkPassword(password);
        resetTokens.remove(token);
        applyNewPassword(accountsByEmail.get(t.subject()), password);
        return ok("Password changed", "تم تغيير كلمة المرور");
    }

    private synchronized Object resetPasswordCode(Req r) throws IOException {
        JsonObject b = r.body();
        String email = normEmail(Json.required(b, "email"));
        String code = Json.required(b, "code");
        String password = newPassword(b);
        checkPassword(password);
        Account a = accountsByEmail.get(email);
        if (a == null) throw ApiError.badRequest("invalid_code", "The code is not valid", "الرمز غير صحيح");
        checkCode(resetCodes, email, code);
        applyNewPassword(a, password);
        return ok("Password changed", "تم تغيير كلمة المرور");
    }

    /** Sets the password, marks the email proven and signs out every device of the account. */
    private void applyNewPassword(Account a, String password) {
        setPassword(a, password);
        a.providers.add("password");
        a.verified = true;
        refreshTokens.values().removeIf(id -> id.equals(a.id));
        accessTokens.values().removeIf(t -> t.userId().equals(a.id));
    }

    /**
     * A new access token for the same refresh token, which stays valid: the app refreshes from
     * several calls at once (withAuthRetry in each), all with the one stored refresh token.
     */
    private synchronized Object refresh(Req r) throws IOException {
        String token = Json.required(r.body(), "refresh_token");
        String userId = refreshTokens.get(token);
        Account a = userId == null ? null : accountsById.get(userId);
        if (a == null) throw ApiError.unauthorized("invalid_refresh_token", "Session expired; sign in again", "انتهت الجلسة، سجّل الدخول مجدداً");
        String access = randomToken("at_");
        accessTokens.put(access, new AccessToken(a.id, System.currentTimeMillis() + ACCESS_TTL_SECONDS * 1000, token, false));
        return Json.obj("access_token", access, "refresh_token", token, "expires_in", ACCESS_TTL_SECONDS, "user", userJson(a));
    }

    private synchronized Object logout(Req r) throws IOException {
        String token = Json.str(r.body(), "refresh_token");
        if (token != null) revokeRefresh(token);
        return ok("Signed out", "تم تسجيل الخروج");
    }

    /** The email inside a stand-in Google ID token "stub-google:<email>"; 401 for anything else. */
    private static String googleEmail(String idToken) {
        String email = idToken != null && idToken.startsWith(GOOGLE_PREFIX) ? normEmail(idToken.substring(GOOGLE_PREFIX.length())) : "";
        if (!EMAIL.matcher(email).matches()) {
            throw ApiError.unauthorized("invalid_google_token", "Google sign-in could not be verified", "تعذر التحقق من تسجيل الدخول عبر Google");
        }
        return email;
    }

    private synchronized Object googleCheckExists(Req r) throws IOException {
        return Json.obj("exists", accountsByEmail.containsKey(googleEmail(Json.required(r.body(), "id_token"))));
    }

    private synchronized Object googleSignIn(Req r) throws IOException {
        JsonObject b = r.body();
        String email = googleEmail(Json.required(b, "id_token"));
        Account a = accountsByEmail.get(email);
        if (a == null) {
            if (!Json.bool(b, "age_consent") || !Json.bool(b, "privacy_consent")) {
                throw ApiError.badRequest("consent_required", "Age and privacy consent are required to create an account",
                        "الموافقة على العمر والخصوصية مطلوبة لإنشاء حساب");
            }
            String base = email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9_.]", "");
            base = (base + "user").substring(0, Math.min(26, Math.max(3, base.length())));
            String name = base;
            for (int i = 2; usernameTaken(name); i++) name = base + i;
            a = newAccount(email, name);
        }
        a.providers.add("google");
        a.verified = true;
        return loginResponse(a);
    }

    private boolean usernameTaken(String name) {
        return accountsById.values().stream().anyMatch(o -> o.username.equalsIgnoreCase(name));
    }

    private synchronized Object verifyGoogleForDeletion(Req r) throws IOException {
        Account a = r.user();
        String email = googleEmail(Json.required(r.body(), "id_token"));
        if (!email.equals(a.email)) {
            throw ApiError.forbidden("google_account_mismatch", "This Google account does not belong to you", "حساب Google هذا لا يخص حسابك");
        }
        String token = randomToken("gdv_");
        deletionTokens.put(token, new Expiring(a.id, System.currentTimeMillis() + 10 * 60_000));
        return Json.obj("verification_token", token);
    }

    // ---------------------------------------------------------------- account endpoints

    private synchronized Object patchMe(Req r) throws IOException {
        Account a = r.user();
        JsonObject b = r.body();
        String username = Json.str(b, "username");
        String model = Json.str(b, "preferred_model_id");
        if (username != null) checkUsername(username, a);
        if (model != null && !model.isBlank() && !catalog.modelById.containsKey(model)) {
            throw ApiError.unprocessable("unknown_model", "Unknown teacher model", "نموذج المعلم غير معروف");
        }
        if (username != null) a.username = username.trim();
        if (b.has("preferred_model_id")) a.preferredModelId = model == null || model.isBlank() ? null : model;
        return userJson(a);
    }

    private synchronized Object deleteMe(Req r) throws IOException {
        Account a = r.user();
        JsonObject b = r.body();
        String password = Json.str(b, "password");
        String google = Json.str(b, "google_verification_token");
        if (password != null && !password.isEmpty()) {
            if (!passwordMatches(a, password)) throw ApiError.forbidden("invalid_password", "The password is not correct", "كلمة المرور غير صحيحة");
        } else if (google != null && !google.isEmpty()) {
            Expiring t = deletionTokens.remove(google);
            if (t == null || !t.subject().equals(a.id) || System.currentTimeMillis() > t.expiresAt()) {
                throw ApiError.forbidden("invalid_verification_token", "Google verification failed or expired", "فشل التحقق عبر Google أو انتهت صلاحيته");
            }
        } else {
            throw ApiError.unprocessable("reauthentication_required", "Confirm with your password or Google account",
                    "أكّد بكلمة المرور أو بحساب Google");
        }
        accountsById.remove(a.id);
        accountsByEmail.remove(a.email);
        refreshTokens.values().removeIf(id -> id.equals(a.id));
        accessTokens.values().removeIf(t -> t.userId().equals(a.id));
        chat.forgetUser(a.id);
        return Json.obj("deleted", true, "soft_delete", false);
    }

    private synchronized Object redeemCode(Req r) throws IOException {
        Account a = r.user();
        String code = Json.required(r.body(), "code").toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
        if (code.length() != 8) {
            throw ApiError.unprocessable("invalid_code_format", "A code has 8 letters or digits", "الرمز يتكون من 8 أحرف أو أرقام");
        }
        Integer credits = catalog.redeemCodes.get(code);
        if (credits == null) throw ApiError.notFound("code_not_found", "This code does not exist", "هذا الرمز غير موجود");
        if (!usedRedeemCodes.add(code)) throw ApiError.conflict("code_already_used", "This code has already been used", "تم استخدام هذا الرمز من قبل");
        a.credits += credits;
        a.accountType = "paid";
        return Json.obj("success", true, "credits_added", credits, "new_balance", a.credits, "account_type", a.accountType);
    }

    static String[] words(String s) {
        return s == null || s.isBlank() ? new String[0] : Arrays.stream(s.trim().split("\\s+")).toArray(String[]::new);
    }
}
