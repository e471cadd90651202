/*
 * Reads a JSON catalog file once into lists and id-keyed maps of grades, models, books, topics and
 * upper-cased redeem codes, indexing the help book's topics and cover files alongside the visible
 * books. Later lookups read only these maps. bookDto prefixes cover URLs with baseUrl, so baseUrl
 * must be set before DTOs are built.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

/** Read-only data of the stand-in backend, loaded from stubs/data/catalog.json. */
final class Catalog {
    /** One topic of a book, with the chapter and book it belongs to. */
    record Topic(JsonObject json, JsonObject chapter, JsonObject book) {
        String id() { return json.get("id").getAsString(); }
        String title() { return json.get("title").getAsString(); }
        String pages() { return Json.str(json, "pages"); }
        String bookId() { return book.get("id").getAsString(); }
    }

    final int startingCredits;
    final List<JsonObject> grades = new ArrayList<>();
    final List<JsonObject> models = new ArrayList<>();
    final List<JsonObject> books = new ArrayList<>();   // the visible books, not the help book
    final JsonObject helpBook;
    final Map<String, JsonObject> bookById = new LinkedHashMap<>();
    final Map<String, JsonObject> modelById = new LinkedHashMap<>();
    final Map<String, Topic> topicById = new LinkedHashMap<>();
    final Map<String, Integer> redeemCodes = new LinkedHashMap<>(); // code (8 letters/digits) -> credits
    final Map<String, Path> covers = new HashMap<>();                // a book's "cover" file name -> the file beside the data file
    String baseUrl = "";                                             // the server's own, which cover URLs start with

    private Catalog(JsonObject root, Path dir) {
        startingCredits = root.has("starting_credits") ? root.get("starting_credits").getAsInt() : 100;
        root.getAsJsonArray("grades").forEach(e -> grades.add(e.getAsJsonObject()));
        root.getAsJsonArray("models").forEach(e -> {
            JsonObject m = e.getAsJsonObject();
            models.add(m);
            modelById.put(m.get("id").getAsString(), m);
        });
        root.getAsJsonArray("books").forEach(e -> books.add(e.getAsJsonObject()));
        helpBook = root.getAsJsonObject("help_book");
        List<JsonObject> all = new ArrayList<>(books);
        all.add(helpBook);
        for (JsonObject book : all) {
            bookById.put(book.get("id").getAsString(), book);
            if (Json.str(book, "cover") != null) covers.put(Json.str(book, "cover"), dir.resolve(Json.str(book, "cover")));
            for (JsonElement c : chapters(book)) {
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("topics")) {
                    Topic topic = new Topic(t.getAsJsonObject(), c.getAsJsonObject(), book);
                    topicById.put(topic.id(), topic);
                }
            }
        }
        root.getAsJsonArray("redeem_codes").forEach(e -> {
            JsonObject c = e.getAsJsonObject();
            redeemCodes.put(c.get("code").getAsString().toUpperCase(Locale.ROOT), c.get("credits").getAsInt());
        });
    }

    static Catalog load(Path file) throws IOException {
        return new Catalog(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject(),
                file.toAbsolutePath().getParent());
    }

    static JsonArray chapters(JsonObject book) {
        return book.has("chapters") ? book.getAsJsonArray("chapters") : new JsonArray();
    }

    JsonObject defaultModel() {
        return models.stream().filter(m -> m.get("is_default").getAsBoolean()).findFirst().orElse(models.get(0));
    }

    List<Topic> topics(String bookId) {
        return topicById.values().stream().filter(t -> t.bookId().equals(bookId)).toList();
    }

    /** Topics of the book whose title appears in the text (case-insensitive). */
    List<Topic> topicsMentioned(String bookId, String text) {
        String lower = text == null ? "" : text.toLowerCase(Locale.ROOT);
        return topics(bookId).stream().filter(t -> lower.contains(t.title().toLowerCase(Locale.ROOT))).toList();
    }

    /** BookDto JSON: the book without its chapters; string fields that are null become "", a cover file is served under covers/. */
    JsonObject bookDto(JsonObject book) {
        JsonObject o = new JsonObject();
        for (String k : List.of("id", "title", "title_ar", "grade_id", "icon_key", "icon_url")) {
            o.addProperty(k, Json.str(book, k) == null ? "" : Json.str(book, k));
        }
        if (Json.str(book, "cover") != null) o.addProperty("icon_url", baseUrl + "covers/" + Json.str(book, "cover"));
        o.addProperty("page_count", book.get("page_count").getAsInt());
        o.addProperty("is_internal", book.get("is_internal").getAsBoolean());
        return o;
    }

    static JsonObject structure(JsonObject book) {
        int total = 0;
        for (JsonElement c : chapters(book)) total += c.getAsJsonObject().getAsJsonArray("topics").size();
        return Json.obj("book_id", book.get("id"), "title", book.get("title"), "total_topics", total,
                "chapters", chapters(book).deepCopy());
    }
}
