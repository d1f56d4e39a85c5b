// Part of the server replacement (see SupplierServer): the stored data, a JSON tree loaded from the
// seed files server/seed*.json; the endpoints read and change it in place.
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public class Db {

    public final JsonObject root;

    private Db(JsonObject root) {
        this.root = root;
    }

    /**
     * The seed: server/seed.json, then every other server/seed-*.json beside it (in name order),
     * whose arrays are added to those of the same key and whose other keys are added as they are.
     */
    static Db seed() {
        try {
            File dir = new File(Db.class.getResource("/server/seed.json").toURI()).getParentFile();
            String[] names = dir.list((d, name) -> name.startsWith("seed") && name.endsWith(".json"));
            Arrays.sort(names);
            JsonObject root = new JsonObject();
            for (String name : names) {
                try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                        if (root.has(e.getKey()) && e.getValue().isJsonArray()) {
                            root.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                        } else {
                            root.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
            return new Db(root);
        } catch (Exception e) {
            throw new IllegalStateException("server/seed*.json", e);
        }
    }

    /** The array stored under key, made empty when there is none. */
    public JsonArray list(String key) {
        if (!root.has(key)) {
            root.add(key, new JsonArray());
        }
        return root.getAsJsonArray(key);
    }

    /** The first object of the array under key whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A new id for the array under key: one more than the largest numeric "id" in it. */
    public String nextId(String key) {
        long max = 0;
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                try {
                    max = Math.max(max, Long.parseLong(o.get("id").getAsString()));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part
                }
            }
        }
        return String.valueOf(max + 1);
    }

    public JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    /** A string field of o, "" when it is absent or null. */
    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
