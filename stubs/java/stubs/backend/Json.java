package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** Small JSON helpers shared by the stand-in backend. */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {}

    /** Builds an object from key/value pairs; values may be null, JSON elements or anything Gson can write. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    /** The string at key, or null when it is missing or JSON null; 422 when it is not a plain value. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw ApiError.unprocessable("invalid_field", key + " must be a string", "الحقل " + key + " يجب أن يكون نصاً");
        return e.getAsString();
    }

    /** The non-blank string at key; 422 field_required otherwise. */
    static String required(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isBlank()) throw ApiError.unprocessable("field_required", key + " is required", "الحقل " + key + " مطلوب");
        return s.trim();
    }

    static JsonObject objOrNull(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }
}
