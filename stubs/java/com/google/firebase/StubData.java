// Helper for the Firebase stand-ins (not part of the real SDK): reads the JSON data file (system
// property "stubs.data") and runs work off or on the main thread.
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubData {
    public static final Gson GSON = new Gson();

    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-data");
        t.setDaemon(true);
        return t;
    });

    private StubData() {
    }

    /** Reads the whole data file; throws if it is missing, unreadable or not a JSON object. */
    public static JsonObject read() throws IOException {
        String path = System.getProperty("stubs.data", "stubs/data/backend.json");
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Children of an array (keys "0", "1", ...) or an object, in file order; nulls are skipped. */
    public static Map<String, JsonElement> children(JsonElement node) {
        Map<String, JsonElement> out = new LinkedHashMap<>();
        if (node != null && node.isJsonArray()) {
            for (int i = 0; i < node.getAsJsonArray().size(); i++) {
                out.put(String.valueOf(i), node.getAsJsonArray().get(i));
            }
        } else if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : node.getAsJsonObject().entrySet()) {
                out.put(e.getKey(), e.getValue());
            }
        }
        out.values().removeIf(JsonElement::isJsonNull);
        return out;
    }

    /** True if a field of a JSON object equals the value; numbers compare numerically (1 == 1L == 1.0). */
    public static boolean fieldEquals(JsonElement node, String field, Object value) {
        JsonElement found = node != null && node.isJsonObject() ? node.getAsJsonObject().get(field) : null;
        return found != null && GSON.toJsonTree(value).equals(found);
    }

    public static void inBackground(Runnable work) {
        IO.execute(work);
    }

    public static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
