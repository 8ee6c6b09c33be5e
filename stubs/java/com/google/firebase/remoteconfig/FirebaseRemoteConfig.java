// Stand-in for Firebase's FirebaseRemoteConfig (not the real SDK): values come from the
// "remoteConfig" object of the JSON data file, read on every fetchAndActivate.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile JsonObject active = new JsonObject();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Fetch settings change nothing here: every fetch re-reads the data file. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Reads the file and activates its values; the result tells whether they changed. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        StubData.inBackground(() -> {
            try {
                JsonElement values = StubData.read().get("remoteConfig");
                JsonObject fetched = values != null && values.isJsonObject() ? values.getAsJsonObject() : new JsonObject();
                boolean changed = !fetched.equals(active);
                active = fetched;
                source.setResult(changed);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** The value as a number, or 0 when absent or not numeric. */
    public long getLong(String key) {
        JsonElement value = active.get(key);
        try {
            return value != null && value.isJsonPrimitive() ? value.getAsLong() : 0L;
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** The value as text, or "" when absent. */
    public String getString(String key) {
        JsonElement value = active.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }
}
