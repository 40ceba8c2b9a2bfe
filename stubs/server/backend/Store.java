/*
 * Part of the stand-in backend (see StandInServer): the in-memory tables, loaded from backend/seed.json,
 * an object whose members are tables (arrays of records).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();

    static Store load() {
        Store store = new Store();
        InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json");
        if (in == null) throw new IllegalStateException("missing backend/seed.json");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            List<JsonObject> rows = store.table(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
        }
        return store;
    }

    /** The rows of a table (a new table is empty). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows whose field equals value (compared as text). */
    public List<JsonObject> where(String table, String field, Object value) {
        return where(table, row -> same(row, field, value));
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) if (test.test(row)) found.add(row);
        return found;
    }

    /** The first row whose field equals value, or null. */
    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first row whose field equals value; when there is none, a new row holding only that field. */
    public JsonObject findOrAdd(String table, String field, long value) {
        JsonObject row = find(table, field, value);
        if (row == null) {
            row = new JsonObject();
            row.addProperty(field, value);
            table(table).add(row);
        }
        return row;
    }

    /** Adds a row, giving it the next id in idField. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonObject existing : table(table)) {
            if (existing.has(idField) && !existing.get(idField).isJsonNull()) max = Math.max(max, existing.get(idField).getAsLong());
        }
        row.addProperty(idField, max + 1);
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose field equals value; answers how many went. */
    public int remove(String table, String field, Object value) {
        List<JsonObject> gone = where(table, field, value);
        table(table).removeAll(gone);
        return gone.size();
    }

    /** A counter of its own per name: 1, 2, 3... */
    public long nextId(String name) {
        return counters.merge(name, 1L, Long::sum);
    }

    /** A field as text, "" when the row or the field is missing or null. */
    static String text(JsonObject row, String field) {
        JsonElement element = row == null ? null : row.get(field);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    static boolean same(JsonObject row, String field, Object value) {
        JsonElement element = row.get(field);
        return element != null && !element.isJsonNull() && element.isJsonPrimitive() && element.getAsString().equals(String.valueOf(value));
    }
}
