package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.Req;
import stubs.backend.Catalog.Topic;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import java.util.function.Supplier;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Chat turns (streamed NDJSON), sessions, exams, voice notes and per-topic progress of the stand-in
 * backend. All state is guarded by the server's lock.
 */
final class ChatService {
    private static final Pattern EXAM_ASK = Pattern.compile("(?iu)\\b(exam|quiz|test)\\b|امتحان|اختبار");
    private static final Set<String> MODES = Set.of("chat", "memorize", "test");
    private static final int MAX_IMAGE_BYTES = 20 * 1024 * 1024;

    static final class Session {
        final String id, userId, bookId;
        final List<JsonObject> messages = new ArrayList<>();
        Instant updatedAt = Instant.now();
        int consolidated; // messages already folded into topic memory

        Session(String id, String userId, String bookId) { this.id = id; this.userId = userId; this.bookId = bookId; }

        void add(JsonObject message) { messages.add(message); updatedAt = Instant.now(); }
    }

    static final class Turn {
        final String id, userId, sessionId;
        volatile String status = "running";
        volatile boolean cancelRequested;
        int deducted;
        JsonObject result;
        String error;

        Turn(String id, String userId, String sessionId, int deducted) {
            this.id = id; this.userId = userId; this.sessionId = sessionId; this.deducted = deducted;
        }
    }

    /** answer: the option id (multiple choice), "true"/"false", the missing word (fill in the blank) or the chapter number (written); answerText: what is shown as correct. */
    record Question(String id, String topicId, String type, String answer, String answerText) {}

    record Exam(String id, String userId, String bookId, List<Question> questions, boolean[] submitted) {}

    static final class Stats { int mentions, answered, correct; String firstAt, memory; }

    record Image(byte[] data, String mime) {}

    record Input(Account user, String bookId, String text, JsonObject structured, String modelId, String sessionId,
                 String mode, String requestId, Multipart.ImageInfo image, int imageBytes, String imageUrl) {}

    /** A composed answer; onComplete applies its effects once the turn completes. */
    record Reply(String text, JsonObject structured, Runnable onComplete) {}

    private final BackendServer server;
    private final Catalog catalog;
    volatile int streamDelayMs = 20;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Turn> turns = new HashMap<>();
    private final Map<String, Exam> exams = new HashMap<>();              // exam message id -> exam
    private final Map<String, Stats> stats = new HashMap<>();             // user|topic -> stats
    private final Map<String, Set<String>> inactive = new HashMap<>();    // user|book -> inactive topic ids
    private final Map<String, Image> images = new HashMap<>();
    private final Random random = new Random();

    ChatService(BackendServer server) {
        this.server = server;
        this.catalog = server.catalog;
    }

    // ---------------------------------------------------------------- POST chat, chat/image, chat/audio

    Object postChat(Req r) throws IOException {
        Account u = r.user();
        JsonObject b = r.body();
        String text = Json.str(b, "message");
        JsonObject structured = Json.objOrNull(b, "structured_content");
        if ((text == null || text.isBlank()) && structured == null) {
            throw ApiError.unprocessable("empty_message", "The message is empty", "الرسالة فارغة");
        }
        run(r, new Input(u, Json.required(b, "book_id"), text == null ? "" : text, structured, Json.str(b, "model_id"),
                Json.str(b, "session_id"), mode(Json.str(b, "mode")), requestId(r, Json.str(b, "request_id")), null, 0, null));
        return null;
    }

    Object postChatImage(Req r) throws IOException {
        Account u = r.user();
        Multipart mp = Multipart.parse(r.header("Content-Type"), r.bytes());
        Multipart.Part image = mp.parts.get("image");
        if (image == null || image.filename() == null) throw ApiError.unprocessable("image_required", "The image part is missing", "الصورة مفقودة");
        if (image.data().length == 0) throw new ApiError(422, "photo_extract_failed", "The photo is empty", "الصورة فارغة", "photo_extract_failed");
        if (image.data().length > MAX_IMAGE_BYTES) {
            throw ApiError.of(413, "image_too_large", "The photo is larger than 20 MB", "حجم الصورة أكبر من 20 ميغابايت");
        }
        String bookId = mp.field("book_id");
        if (bookId == null || bookId.isBlank()) throw ApiError.unprocessable("field_required", "book_id is required", "الحقل book_id مطلوب");
        String mime = mp.field("mime_type") != null ? mp.field("mime_type") : image.contentType();
        String imageId = UUID.randomUUID().toString();
        synchronized (server) { images.put(imageId, new Image(image.data(), mime == null ? "application/octet-stream" : mime)); }
        String host = r.header("Host") != null ? "http://" + r.header("Host") + "/" : server.baseUrl();
        String text = mp.field("text");
        run(r, new Input(u, bookId.trim(), text == null ? "" : text, null, mp.field("model_id"), mp.field("session_id"),
                mode(mp.field("mode")), requestId(r, null), Multipart.imageInfo(image.data()), image.data().length,
                host + "chat/images/" + imageId));
        return null;
    }

    Object postChatAudio(Req r) throws IOException {
        r.user();
        Multipart mp = Multipart.parse(r.header("Content-Type"), r.bytes());
        Multipart.Part audio = mp.parts.get("audio");
        if (audio == null || audio.data().length == 0) {
            throw ApiError.unprocessable("audio_required", "The audio part is missing or empty", "الملف الصوتي مفقود أو فارغ");
        }
        int maxMb = server.maxAudioMb; // config max_audio_file_mb
        if (audio.data().length > maxMb * 1024L * 1024L) {
            throw ApiError.of(413, "audio_too_large", "The recording is larger than " + maxMb + " MB", "حجم التسجيل أكبر من " + maxMb + " ميغابايت");
        }
        // No speech is recognised: the transcript states the recording's length (from its MP4 header) and size.
        long durationMs = mp4DurationMs(audio.data());
        if (durationMs < 0) throw ApiError.unprocessable("audio_unsupported", "The recording is not an MPEG-4 audio file", "التسجيل ليس ملفًا صوتيًا بصيغة MPEG-4");
        if (durationMs < 1000) throw ApiError.unprocessable("audio_too_short", "The recording is too short to hold speech", "التسجيل أقصر من أن يحتوي على كلام");
        String bookId = mp.field("book_id");
        if (bookId != null && !bookId.isBlank()) server.book(bookId.trim());
        String language = mp.field("language");
        return Json.obj("transcript", String.format(Locale.ROOT, "voice note of %.1f seconds, %d bytes", durationMs / 1000.0, audio.data().length),
                "language", language == null || language.isBlank() ? "ar" : language);
    }

    /** The movie duration in ms from an MP4 file's mvhd box (version 0 or 1); -1 when there is none. */
    static long mp4DurationMs(byte[] b) {
        for (int i = 4; i + 32 <= b.length; i++) {
            if (b[i] != 'm' || b[i + 1] != 'v' || b[i + 2] != 'h' || b[i + 3] != 'd') continue;
            java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b, i + 4, b.length - i - 4);
            int version = buf.get() & 0xff;
            buf.position(buf.position() + 3 + (version == 1 ? 16 : 8));
            long timescale = buf.getInt() & 0xffffffffL;
            long duration = version == 1 ? buf.getLong() : buf.getInt() & 0xffffffffL;
            return timescale == 0 ? -1 : duration * 1000 / timescale;
        }
        return -1;
    }

    private static String mode(String mode) {
        String m = mode == null || mode.isBlank() ? "chat" : mode.trim().toLowerCase(Locale.ROOT);
        if (!MODES.contains(m)) throw ApiError.unprocessable("invalid_mode", "mode must be chat, memorize or test", "الوضع يجب أن يكون chat أو memorize أو test");
        return m;
    }

    private static String requestId(Req r, String fromBody) {
        if (fromBody != null && !fromBody.isBlank()) return fromBody.trim();
        String idem = r.header("Idempotency-Key");
        return idem != null && !idem.isBlank() ? idem.trim() : UUID.randomUUID().toString();
    }

    /** Runs one turn: checks, charges, stores the user message, then streams meta, deltas and done. */
    private void run(Req r, Input in) throws IOException {
        Account u = in.user();
        Turn turn, replay = null;
        Reply reply = null;
        Session session = null;
        String assistantId = UUID.randomUUID().toString(), userMessageId = UUID.randomUUID().toString(), modelId;
        synchronized (server) {
            JsonObject book = server.book(in.bookId());
            JsonObject model = server.modelFor(u, in.modelId());
            modelId = model.get("id").getAsString();
            Turn prev = turns.get(in.requestId());
            if (prev != null && !prev.userId.equals(u.id)) throw ApiError.conflict("request_id_conflict", "This request id is already used", "معرّف الطلب مستخدم");
            if (prev != null && prev.status.equals("running")) throw ApiError.conflict("request_in_progress", "This request is still running", "هذا الطلب قيد التنفيذ");
            if (prev != null && prev.status.equals("completed")) {
                turn = replay = prev; // same idempotency key: answer again without charging
            } else {
                int cost = model.get("credit_cost").getAsInt();
                if (u.credits < cost) {
                    throw ApiError.of(402, "insufficient_credits", "Not enough credits: this teacher costs " + cost + ", you have " + u.credits,
                            "الرصيد غير كافٍ: هذا المعلم يكلف " + cost + " ولديك " + u.credits);
                }
                session = session(u, book, in.sessionId());
                reply = compose(in, book, model, assistantId);
                u.credits -= cost;
                session.add(message(userMessageId, "user", in.text(), in.structured(), in.mode(), in.imageUrl()));
                for (Topic t : catalog.topicsMentioned(in.bookId(), in.text())) stats(u.id, t.id()).mentions++;
                turn = new Turn(in.requestId(), u.id, session.id, cost);
                turns.put(turn.id, turn);
            }
        }
        HttpExchange ex = r.ex;
        ex.getResponseHeaders().set("Content-Type", "application/x-ndjson; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.getResponseHeaders().set("X-Chat-Request-Id", turn.id);
        ex.sendResponseHeaders(200, 0); // chunked
        Stream out = new Stream(ex.getResponseBody());
        if (replay != null) {
            out.line(Json.obj("type", "meta", "request_id", turn.id, "session_id", turn.sessionId, "replayed", true));
            out.line(Json.obj("type", "delta", "text", replay.result.get("reply").getAsString()));
            out.line(doneLine(replay.result));
        } else {
            out.line(Json.obj("type", "meta", "request_id", turn.id, "session_id", session.id, "model_id", modelId,
                    "mode", in.mode(), "user_message_id", userMessageId, "assistant_message_id", assistantId));
            StringBuilder streamed = new StringBuilder();
            for (String piece : chunks(reply.text())) {
                if (turn.cancelRequested) break;
                out.line(Json.obj("type", "delta", "text", piece));
                streamed.append(piece);
                out.pause(streamDelayMs);
            }
            Session s = session;
            Reply rep = reply;
            JsonObject result = complete(turn, () -> {
                s.add(message(assistantId, "assistant", rep.text(), rep.structured(), in.mode(), null));
                if (rep.onComplete() != null) rep.onComplete().run();
                return Json.obj("request_id", turn.id, "reply", rep.text(), "structured_content", rep.structured(),
                        "credits_balance", u.credits, "credits_deducted", turn.deducted, "assistant_message_id", assistantId,
                        "session_id", s.id, "user_message_id", userMessageId, "model_id", modelId, "error", null);
            }, u);
            if (result == null) {
                // A cancelled turn still ends its stream: the text sent so far and the refunded balance.
                synchronized (server) {
                    result = Json.obj("request_id", turn.id, "reply", streamed.toString(), "credits_balance", u.credits,
                            "credits_deducted", 0, "session_id", s.id, "user_message_id", userMessageId, "model_id", modelId,
                            "cancelled", true);
                }
            }
            out.line(doneLine(result));
        }
        out.close();
    }

    private static JsonObject doneLine(JsonObject result) {
        JsonObject done = Json.obj("type", "done");
        result.entrySet().forEach(e -> done.add(e.getKey(), e.getValue().deepCopy()));
        return done;
    }

    /** Finishes a turn under the lock: a cancelled one is refunded, otherwise the result is stored. */
    private JsonObject complete(Turn turn, Supplier<JsonObject> finish, Account u) {
        synchronized (server) {
            if (turn.cancelRequested) {
                u.credits += turn.deducted;
                turn.deducted = 0;
                turn.status = "cancelled";
                turn.error = "cancelled";
                return null;
            }
            turn.result = finish.get();
            turn.status = "completed";
            return turn.result;
        }
    }

    /** Writes NDJSON lines, flushing each one; a client that went away stops the writes, not the turn. */
    private static final class Stream {
        private final OutputStream os;
        private boolean alive = true;

        Stream(OutputStream os) { this.os = os; }

        void line(JsonObject o) {
            if (!alive) return;
            o.entrySet().removeIf(e -> e.getValue().isJsonNull()); // the app's readers call asString on present keys
            try {
                os.write((Json.GSON.toJson(o) + "\n").getBytes(StandardCharsets.UTF_8));
                os.flush();
            } catch (IOException e) {
                alive = false;
            }
        }

        void pause(int ms) {
            if (!alive || ms <= 0) return;
            try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }

        void close() { try { os.close(); } catch (IOException ignored) { /* client gone */ } }
    }

    static List<String> chunks(String s) {
        List<String> out = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i)) && i + 1 - start >= 12) {
                out.add(s.substring(start, i + 1));
                start = i + 1;
            }
        }
        if (start < s.length()) out.add(s.substring(start));
        return out;
    }

    private static JsonObject message(String id, String role, String content, JsonObject structured, String mode, String imageUrl) {
        return Json.obj("id", id, "role", role, "content", content, "created_at", Instant.now().toString(),
                "structured_content", structured, "status", "done", "image_remote_url", imageUrl, "mode", mode);
    }

    private Session session(Account u, JsonObject book, String requested) {
        String bookId = book.get("id").getAsString();
        if (requested != null && !requested.isBlank()) {
            Session s = sessions.get(requested);
            if (s != null && s.userId.equals(u.id) && s.bookId.equals(bookId)) return s;
            if (s == null && requested.length() <= 64) return newSession(requested.trim(), u, bookId);
        }
        return newSession(UUID.randomUUID().toString(), u, bookId);
    }

    private Session newSession(String id, Account u, String bookId) {
        Session s = new Session(id, u.id, bookId);
        sessions.put(id, s);
        return s;
    }

    // ---------------------------------------------------------------- the teacher's stand-in replies

    private Reply compose(Input in, JsonObject book, JsonObject model, String assistantId) {
        String photo = "";
        if (in.image() != null) {
            Multipart.ImageInfo img = in.image();
            photo = "I received your photo: " + in.imageBytes() + " bytes, "
                    + (img.format() == null ? "not a PNG or JPEG image" : img.format() + " " + img.width() + "x" + img.height() + " pixels") + ". ";
        }
        String type = in.structured() == null ? null : Json.str(in.structured(), "type");
        if ("exam_solution_submitted".equals(type)) return grade(in, photo);
        boolean help = book.get("is_internal").getAsBoolean();
        String bookTitle = book.get("title").getAsString();
        if (in.mode().equals("test") && !help && EXAM_ASK.matcher(in.text()).find()) return makeExam(in, book, assistantId, photo);

        int words = BackendServer.words(in.text()).length;
        String said = words == 0 ? "no text" : "\"" + summary(in.text()) + "\" (" + words + (words == 1 ? " word)" : " words)");
        String teacher = model.get("display_name").getAsString();
        List<Topic> mentioned = catalog.topicsMentioned(in.bookId(), in.text());
        String topics = mentioned.isEmpty() ? "" : " This is about: " + mentioned.stream().map(Topic::title).collect(Collectors.joining(", ")) + ".";
        String body = help
                ? "Support: we received your message " + said + ". A member of the team will answer in this chat."
                : switch (in.mode()) {
                    case "memorize" -> teacher + " (memorize mode, " + bookTitle + "): let's learn " + said
                            + " by heart. Read it three times, hide it, then write it back to me.";
                    case "test" -> teacher + " (test mode, " + bookTitle + "): you sent " + said
                            + ". Ask me for an exam and I will set one on this book.";
                    default -> teacher + " (chat mode, " + bookTitle + "): you sent " + said + ".";
                };
        return new Reply(photo + body + topics, null, null);
    }

    private static String summary(String text) {
        String t = text.trim().replaceAll("\\s+", " ");
        return t.length() <= 80 ? t : t.substring(0, 77) + "...";
    }

    private Reply makeExam(Input in, JsonObject book, String examId, String photo) {
        Account u = in.user();
        String bookId = book.get("id").getAsString();
        List<Topic> pool = new ArrayList<>(catalog.topics(bookId).stream().filter(t -> isActive(u.id, t)).toList());
        if (pool.isEmpty()) pool.addAll(catalog.topics(bookId));
        if (pool.isEmpty()) return new Reply(photo + "There are no topics in this book to set an exam on.", null, null);
        Collections.shuffle(pool, random);
        List<Topic> mentioned = catalog.topicsMentioned(bookId, in.text());
        pool.sort(Comparator.comparing(t -> mentioned.contains(t) ? 0 : 1)); // topics named in the request first
        List<Question> key = new ArrayList<>();
        JsonArray questions = new JsonArray();
        for (int i = 0; i < 2; i++) questions.add(multipleChoice("q" + (i + 1), pool.get(i % pool.size()), key));
        questions.add(trueFalse("q3", pool.get(2 % pool.size()), key));
        questions.add(fillBlank("q4", pool.get(3 % pool.size()), key));
        Topic w = pool.get(4 % pool.size());
        JsonObject chapter = w.chapter();
        key.add(new Question("q5", w.id(), "short_answer", chapter.get("chapter_number").getAsString(), chapter.get("title").getAsString()));
        questions.add(Json.obj("id", "q5", "type", "short_answer", "topic_id", w.id(),
                "question", "Which chapter of \"" + book.get("title").getAsString() + "\" contains the topic \"" + w.title() + "\"? Write the chapter's title."));
        String covered = key.stream().map(q -> catalog.topicById.get(q.topicId()).title()).distinct().collect(Collectors.joining(", "));
        boolean arabic = in.text().codePoints().anyMatch(c -> Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC);
        JsonObject exam = Json.obj("type", "exam_generated", "title", "Exam: " + book.get("title").getAsString(),
                "description", questions.size() + " questions on: " + covered + ".", "language", arabic ? "ar" : "en",
                "questionCount", questions.size(), "questions", questions, "book_id", bookId);
        Exam record = new Exam(examId, u.id, bookId, key, new boolean[1]);
        return new Reply(photo + "Here is your exam on " + book.get("title").getAsString()
                + ": " + questions.size() + " questions (2 multiple choice, 1 true or false, 1 fill in the blank, 1 written) on " + covered + ". Open it to answer.",
                exam, () -> exams.put(examId, record));
    }

    /** "Which of these topics belongs to chapter X?" with the topic and three from other chapters. */
    private JsonObject multipleChoice(String id, Topic t, List<Question> key) {
        List<String> others = new ArrayList<>();
        List<Topic> sameBook = new ArrayList<>(catalog.topics(t.bookId()));
        List<Topic> rest = new ArrayList<>(catalog.topicById.values());
        Collections.shuffle(sameBook, random);
        Collections.shuffle(rest, random);
        sameBook.addAll(rest);
        for (Topic o : sameBook) {
            if (others.size() == 3) break;
            if (o.chapter() != t.chapter() && !o.title().equals(t.title()) && !others.contains(o.title())) others.add(o.title());
        }
        List<String> texts = new ArrayList<>(others);
        texts.add(t.title());
        Collections.shuffle(texts, random);
        JsonArray options = new JsonArray();
        String answer = null;
        for (int i = 0; i < texts.size(); i++) {
            String optionId = String.valueOf((char) ('a' + i));
            options.add(Json.obj("id", optionId, "text", texts.get(i)));
            if (texts.get(i).equals(t.title())) answer = optionId;
        }
        key.add(new Question(id, t.id(), "multiple_choice", answer, answer + ") " + t.title()));
        return Json.obj("id", id, "type", "multiple_choice", "topic_id", t.id(),
                "question", "Which of these topics belongs to the chapter \"" + t.chapter().get("title").getAsString() + "\"?",
                "options", options);
    }

    /** "The topic T belongs to the chapter C.": C is T's own chapter or, as often, another chapter of the book. */
    private JsonObject trueFalse(String id, Topic t, List<Question> key) {
        List<String> others = new ArrayList<>();
        for (JsonElement c : Catalog.chapters(t.book())) {
            if (c.getAsJsonObject() != t.chapter()) others.add(c.getAsJsonObject().get("title").getAsString());
        }
        boolean truth = others.isEmpty() || random.nextBoolean();
        String chapter = truth ? t.chapter().get("title").getAsString() : others.get(random.nextInt(others.size()));
        key.add(new Question(id, t.id(), "true_false", String.valueOf(truth), truth ? "true" : "false"));
        return Json.obj("id", id, "type", "true_false", "topic_id", t.id(),
                "question", "The topic \"" + t.title() + "\" belongs to the chapter \"" + chapter + "\".");
    }

    /** The topic's title with its longest word left out as [blank]; that word is the answer. */
    private JsonObject fillBlank(String id, Topic t, List<Question> key) {
        String word = Arrays.stream(t.title().split("\\s+")).max(Comparator.comparingInt(String::length)).orElseThrow();
        key.add(new Question(id, t.id(), "fill_blank", norm(word), word));
        return Json.obj("id", id, "type", "fill_blank", "topic_id", t.id(),
                "question", "Complete the title of a topic of the chapter \"" + t.chapter().get("title").getAsString() + "\": \""
                        + t.title().replaceFirst(Pattern.quote(word), "[blank]") + "\".");
    }

    /**
     * The exam an exam_solution_submitted names. The app keys its messages by ids of its own, not the
     * assistant_message_id the stream gives: an id the stand-in never gave names the latest exam set
     * in the request's session.
     */
    private Exam examFor(String examId, String sessionId) {
        if (examId == null) return null;
        Exam exam = exams.get(examId);
        Session session = exam == null && sessionId != null ? sessions.get(sessionId) : null;
        for (int i = session == null ? -1 : session.messages.size() - 1; i >= 0 && exam == null; i--) {
            JsonObject set = Json.objOrNull(session.messages.get(i), "structured_content");
            if (set != null && "exam_generated".equals(Json.str(set, "type"))) exam = exams.get(Json.str(session.messages.get(i), "id"));
        }
        return exam;
    }

    private Reply grade(Input in, String photo) {
        Account u = in.user();
        JsonObject sc = in.structured();
        String examId = Json.str(sc, "examMessageId");
        Exam exam = examFor(examId, in.sessionId());
        if (exam == null || !exam.userId().equals(u.id)) throw ApiError.notFound("exam_not_found", "Exam not found", "الامتحان غير موجود");
        if (exam.submitted()[0]) throw ApiError.conflict("exam_already_submitted", "This exam was already submitted", "تم تسليم هذا الامتحان من قبل");
        Map<String, String> answers = new HashMap<>();
        JsonElement arr = sc.get("answers");
        if (arr != null && arr.isJsonArray()) {
            for (JsonElement e : arr.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                String q = Json.str(e.getAsJsonObject(), "questionId"), a = Json.str(e.getAsJsonObject(), "answer");
                if (q != null) answers.put(q, a == null ? "" : a);
            }
        }
        int score = 0, n = 0;
        StringBuilder lines = new StringBuilder();
        JsonArray results = new JsonArray();
        List<boolean[]> marks = new ArrayList<>();
        for (Question q : exam.questions()) {
            String given = answers.getOrDefault(q.id(), "");
            boolean right = isRight(q, given);
            if (right) score++;
            marks.add(new boolean[]{right});
            lines.append("\nQuestion ").append(++n).append(": ")
                    .append(right ? "correct" : (given.isBlank() ? "not answered" : "wrong") + " - answer: " + q.answerText());
            results.add(Json.obj("questionId", q.id(), "answer", given, "correct", right, "expected", q.answerText()));
        }
        int total = exam.questions().size();
        String text = photo + "Exam results: " + score + "/" + total + " correct (" + Math.round(100.0 * score / total) + "%)." + lines;
        JsonObject graded = Json.obj("type", "exam_graded", "examMessageId", exam.id(), "score", score, "total", total, "results", results);
        return new Reply(text, graded, () -> {
            exam.submitted()[0] = true;
            for (int i = 0; i < total; i++) {
                Stats st = stats(u.id, exam.questions().get(i).topicId());
                st.answered++;
                if (marks.get(i)[0]) st.correct++;
            }
        });
    }

    private static boolean isRight(Question q, String given) {
        String g = norm(given);
        if (g.isEmpty()) return false;
        if (q.type().equals("multiple_choice")) return g.equals(q.answer()) || g.equals(norm(q.answerText().substring(3)));
        if (q.type().equals("true_false") || q.type().equals("fill_blank")) return g.equals(q.answer());
        return g.equals(q.answer()) || g.contains(norm(q.answerText()));
    }

    private static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[\\p{Punct}\\s]+", " ").trim();
    }

    // ---------------------------------------------------------------- sessions and turns

    private Session owned(Account u, String id) {
        Session s = sessions.get(id);
        if (s == null || !s.userId.equals(u.id)) throw ApiError.notFound("session_not_found", "Chat session not found", "جلسة المحادثة غير موجودة");
        return s;
    }

    private JsonObject sessionJson(Session s, boolean recent) {
        JsonObject book = catalog.bookDto(catalog.bookById.get(s.bookId));
        JsonObject o = Json.obj("session_id", s.id, "book_id", s.bookId, "book_title", book.get("title"),
                "book_title_ar", book.get("title_ar"), "icon_key", book.get("icon_key"), "icon_url", book.get("icon_url"));
        if (recent) {
            o.addProperty("updated_at", s.updatedAt.toString());
            o.addProperty("preview", s.messages.isEmpty() ? "" : summary(s.messages.get(s.messages.size() - 1).get("content").getAsString()));
        }
        JsonArray messages = new JsonArray();
        s.messages.forEach(m -> messages.add(m.deepCopy()));
        o.add("messages", messages);
        return o;
    }

    Object sessionDetail(Account u, String id) {
        synchronized (server) { return sessionJson(owned(u, id), false); }
    }

    Object recentSessions(Account u) {
        synchronized (server) {
            return sessions.values().stream().filter(s -> s.userId.equals(u.id) && !s.messages.isEmpty())
                    .sorted(Comparator.comparing((Session s) -> s.updatedAt).reversed()).limit(20)
                    .map(s -> sessionJson(s, true)).toList();
        }
    }

    Object clearSession(Account u, String id) {
        synchronized (server) {
            sessions.remove(owned(u, id).id);
            return Json.obj("cleared", true);
        }
    }

    Object clearBook(Account u, JsonObject book) {
        synchronized (server) {
            String bookId = book.get("id").getAsString();
            sessions.values().removeIf(s -> s.userId.equals(u.id) && s.bookId.equals(bookId));
            return Json.obj("cleared", true);
        }
    }

    Object cancel(Req r) throws IOException {
        Account u = r.user();
        String id = Json.required(r.body(), "request_id");
        synchronized (server) {
            Turn t = turns.get(id);
            if (t == null || !t.userId.equals(u.id)) throw ApiError.notFound("request_not_found", "Chat request not found", "طلب المحادثة غير موجود");
            if (t.status.equals("running")) t.cancelRequested = true; // the streaming thread refunds and stops
            boolean cancelled = t.cancelRequested || t.status.equals("cancelled");
            return Json.obj("cancelled", cancelled, "credits_deducted", cancelled ? 0 : t.deducted);
        }
    }

    Object turnStatus(Account u, String id) {
        synchronized (server) {
            Turn t = turns.get(id);
            if (t == null || !t.userId.equals(u.id)) {
                return Json.obj("request_id", id, "status", "notfound", "session_id", null, "result", null, "error", "unknown request id");
            }
            // The result leaves out null fields, as the done line does: the app reads it as a ChatResponse,
            // whose structured_content (a JsonObject) cannot take a JSON null.
            JsonObject result = t.result == null ? null : t.result.deepCopy();
            if (result != null) result.entrySet().removeIf(e -> e.getValue().isJsonNull());
            return Json.obj("request_id", t.id, "status", t.status, "session_id", t.sessionId, "result", result, "error", t.error);
        }
    }

    Object image(Req r) throws IOException {
        Image img;
        synchronized (server) { img = images.get(r.var(0)); }
        if (img == null) throw ApiError.notFound("image_not_found", "Image not found", "الصورة غير موجودة");
        BackendServer.send(r.ex, 200, img.mime(), img.data());
        return null;
    }

    /** Folds the session's new messages into the memory of the topics they touched. */
    Object consolidate(Account u, String sessionId) {
        synchronized (server) {
            Session s = owned(u, sessionId);
            List<JsonObject> fresh = s.messages.subList(s.consolidated, s.messages.size());
            if (fresh.isEmpty()) return Json.obj("ok", true, "status", "skipped", "reasons", List.of("no_new_messages"), "error", null);
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject m : fresh) {
                if (m.get("role").getAsString().equals("user")) {
                    for (Topic t : catalog.topicsMentioned(s.bookId, m.get("content").getAsString())) counts.merge(t.id(), 1, Integer::sum);
                }
                JsonObject sc = Json.objOrNull(m, "structured_content");
                Exam exam = sc != null && "exam_graded".equals(Json.str(sc, "type")) ? exams.get(Json.str(sc, "examMessageId")) : null;
                if (exam != null) exam.questions().forEach(q -> counts.merge(q.topicId(), 0, Integer::sum));
            }
            String date = Instant.now().toString().substring(0, 10);
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Stats st = stats(u.id, e.getKey());
                String title = catalog.topicById.get(e.getKey()).title();
                st.memory = "Consolidated " + date + ": " + (e.getValue() > 0
                        ? "you discussed \"" + title + "\" in " + e.getValue() + " message(s) of this chat"
                        : "you answered exam questions on \"" + title + "\"")
                        + (st.answered > 0 ? "; exam answers so far: " + st.correct + "/" + st.answered + " correct" : "") + ".";
            }
            s.consolidated = s.messages.size();
            return Json.obj("ok", true, "status", "consolidated",
                    "reasons", List.of(counts.isEmpty() ? "no_topics_found" : "topics_updated:" + counts.size()), "error", null);
        }
    }

    void forgetUser(String userId) {
        synchronized (server) {
            sessions.values().removeIf(s -> s.userId.equals(userId));
            turns.values().removeIf(t -> t.userId.equals(userId));
            exams.values().removeIf(e -> e.userId().equals(userId));
            stats.keySet().removeIf(k -> k.startsWith(userId + "|"));
            inactive.keySet().removeIf(k -> k.startsWith(userId + "|"));
        }
    }

    // ---------------------------------------------------------------- progress

    private Stats stats(String userId, String topicId) {
        Stats st = stats.computeIfAbsent(userId + "|" + topicId, k -> new Stats());
        if (st.firstAt == null) st.firstAt = Instant.now().toString();
        return st;
    }

    private boolean isActive(String userId, Topic t) {
        return !inactive.getOrDefault(userId + "|" + t.bookId(), Set.of()).contains(t.id());
    }

    /** Mastery from activity: one point per message naming the topic, two per correct exam answer. */
    static String level(Stats st) {
        if (st == null) return null;
        int score = st.mentions + 2 * st.correct;
        return score <= 2 ? "beginner" : score <= 4 ? "developing" : score <= 7 ? "good" : score <= 11 ? "very_good" : "excellent";
    }

    static String label(String level) {
        if (level == null) return "Not started";
        return switch (level) {
            case "beginner" -> "Beginner";
            case "developing" -> "Developing";
            case "good" -> "Good";
            case "very_good" -> "Very good";
            default -> "Excellent";
        };
    }

    static String color(String level) {
        if (level == null) return "#9E9E9E";
        return switch (level) {
            case "beginner" -> "#EF5350";
            case "developing" -> "#FFA726";
            case "good" -> "#FFCA28";
            case "very_good" -> "#66BB6A";
            default -> "#42A5F5";
        };
    }

    private static String studyReference(Topic t, Stats st) {
        if (st == null) return null;
        return t.book().get("title").getAsString() + (t.pages() == null ? "" : ", pages " + t.pages());
    }

    private JsonObject topicInfo(String userId, Topic t) {
        Stats st = stats.get(userId + "|" + t.id());
        String level = level(st);
        return Json.obj("topic_id", t.id(), "mastery_level", level, "created_at", st == null ? null : st.firstAt,
                "status_label", label(level), "status_color", color(level), "memory_content", st == null ? null : st.memory,
                "study_reference", studyReference(t, st), "is_active", isActive(userId, t));
    }

    Object progress(Account u, JsonObject book) {
        synchronized (server) {
            JsonArray chapters = new JsonArray();
            for (JsonElement c : Catalog.chapters(book)) {
                JsonArray topics = new JsonArray();
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("topics")) {
                    Topic topic = catalog.topicById.get(t.getAsJsonObject().get("id").getAsString());
                    topics.add(topicInfo(u.id, topic));
                }
                chapters.add(Json.obj("chapter_id", c.getAsJsonObject().get("id"), "topics", topics));
            }
            return Json.obj("book_id", book.get("id"), "chapters", chapters);
        }
    }

    Object topicDetail(Account u, String topicId) {
        synchronized (server) {
            Topic t = catalog.topicById.get(topicId);
            if (t == null) throw ApiError.notFound("topic_not_found", "Topic not found", "الموضوع غير موجود");
            Stats st = stats.get(u.id + "|" + t.id());
            String level = level(st), title = t.title();
            JsonObject mastery = st == null ? null : Json.obj("mastery_level", level, "created_at", st.firstAt,
                    "status_label", label(level), "memory_content", st.memory, "study_reference", studyReference(t, st),
                    "improving_questions", Json.obj(
                            "chat", "Explain \"" + title + "\" again with a simple example.",
                            "test", "Give me an exam on \"" + title + "\".",
                            "recite", "Let me recite what I remember about \"" + title + "\"."));
            JsonObject j = t.json();
            return Json.obj("id", t.id(), "title", title, "description", j.get("description"),
                    "type", j.get("type"), "pages", t.pages(),
                    "book", Json.obj("id", t.bookId(), "title", t.book().get("title")),
                    "chapter", Json.obj("id", t.chapter().get("id"), "title", t.chapter().get("title"), "pages", t.chapter().get("pages")),
                    "mastery", mastery);
        }
    }

    Object configureTopics(Account u, JsonObject book, JsonObject body) {
        JsonElement ids = body.get("active_topic_ids");
        if (ids == null || !ids.isJsonArray()) {
            throw ApiError.unprocessable("field_required", "active_topic_ids must be a list", "الحقل active_topic_ids يجب أن يكون قائمة");
        }
        String bookId = book.get("id").getAsString();
        Set<String> all = catalog.topics(bookId).stream().map(Topic::id).collect(Collectors.toCollection(LinkedHashSet::new));
        Set<String> active = new HashSet<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            String id = e.isJsonPrimitive() ? e.getAsString() : "";
            if (!all.contains(id)) throw ApiError.unprocessable("unknown_topic", "Topic " + id + " is not in this book", "الموضوع " + id + " ليس في هذا الكتاب");
            active.add(id);
        }
        Set<String> off = new LinkedHashSet<>(all);
        off.removeAll(active);
        synchronized (server) { inactive.put(u.id + "|" + bookId, off); }
        return Json.obj("success", true, "active_count", active.size(), "inactive_count", off.size());
    }
}
